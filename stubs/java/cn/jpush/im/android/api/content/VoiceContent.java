// Stand-in for the JMessage SDK (cn.jpush.im): a recorded voice file with its duration in seconds.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class VoiceContent extends MessageContent {
    private final File file;
    private final int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        check(file);
        this.file = file;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Ignores message and returns the sender's own file; the real SDK downloads it.
     */
    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        deliver(file, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
