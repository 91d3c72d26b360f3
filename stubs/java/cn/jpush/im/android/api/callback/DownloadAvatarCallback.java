// Stand-in for the JMessage SDK (cn.jpush.im).
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadAvatarCallback {
    public abstract void gotResult(int responseCode, String responseMessage, File avatar);
}
