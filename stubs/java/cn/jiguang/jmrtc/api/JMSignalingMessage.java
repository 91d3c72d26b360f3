// Stand-in for the JMRtc SDK (cn.jiguang.jmrtc).
package cn.jiguang.jmrtc.api;

public class JMSignalingMessage {
    public enum MediaType { VIDEO }
}
