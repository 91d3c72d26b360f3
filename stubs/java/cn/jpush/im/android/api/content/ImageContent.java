// Stand-in for the JMessage SDK (cn.jpush.im): an image file with its size.
package cn.jpush.im.android.api.content;

import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageContent extends MessageContent {
    private final File file;
    private final int width, height;

    public ImageContent(File file) throws FileNotFoundException {
        check(file);
        this.file = file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Ignores message and returns the sender's own file; the real SDK downloads that message's
     * original image.
     */
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        deliver(file, callback);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
