// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler: receives the results of SMSSDK calls.
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
