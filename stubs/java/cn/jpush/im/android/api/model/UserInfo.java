// Stand-in for the JMessage SDK (cn.jpush.im): a copy of an account's public info.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import java.io.File;

public class UserInfo {
    public enum Field { all }

    private final long userId;
    private final String userName;
    String nickname;
    String avatarPath;

    UserInfo(long userId, String userName, String nickname) {
        this.userId = userId;
        this.userName = userName;
        this.nickname = nickname;
    }

    UserInfo copy() {
        UserInfo info = new UserInfo(userId, userName, nickname);
        info.avatarPath = avatarPath;
        return info;
    }

    File avatarFile() {
        return avatarPath != null && new File(avatarPath).isFile() ? new File(avatarPath) : null;
    }

    public long getUserID() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Reads the file at the locally stored avatar path; the real SDK downloads the avatar from the
     * JMessage server.
     */
    public void getAvatarFileAsync(DownloadAvatarCallback callback) {
        File file = avatarFile();
        int code = file == null ? ImState.NO_FILE : 0;
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code), file));
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        File file = avatarFile();
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        int code = bitmap == null ? ImState.NO_FILE : 0;
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code), bitmap));
    }
}
