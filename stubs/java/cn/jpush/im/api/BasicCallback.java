// Stand-in for the JMessage SDK (cn.jpush.im): callback answered with 0 on success, an error code and message otherwise.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
