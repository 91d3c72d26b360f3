// Stand-in for the JMessage SDK (cn.jpush.im): a message's content with its extras.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImState;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final Map<String, Number> numberExtras = new HashMap<>();
    private final Map<String, String> stringExtras = new HashMap<>();

    public abstract ContentType getContentType();

    public Number getNumberExtra(String key) {
        return numberExtras.get(key);
    }

    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    public void setNumberExtra(String key, Number value) {
        numberExtras.put(key, value);
    }

    public void setStringExtra(String key, String value) {
        stringExtras.put(key, value);
    }

    /** Both "devices" share this process, so the sender's file is the one to hand over. */
    static void deliver(File file, DownloadCompletionCallback callback) {
        boolean ok = file.isFile();
        // A missing file gives ImState.NO_FILE and a null file; nothing is downloaded here, unlike
        // the SDK, which fetches the file from its server.
        ImState.onMain(() -> callback.onComplete(ok ? 0 : ImState.NO_FILE, ImState.desc(ok ? 0 : ImState.NO_FILE), ok ? file : null));
    }

    static void check(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
    }
}
