// Stand-in for the JMessage SDK (cn.jpush.im). The stand-in tracks no devices, so login reports none.
package cn.jpush.im.android.api.model;

public class DeviceInfo {
}
