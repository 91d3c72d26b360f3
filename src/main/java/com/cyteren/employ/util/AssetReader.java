package com.cyteren.employ.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    /**
     * Holds the content of the file most recently read; calls for another file name read that file.
     */
    private static String cachedContent = null;
    private static String cachedFile = null;

    public static String readAssetFile(Context context, String file) {
        if (cachedContent == null || !TextUtils.equals(file, cachedFile)) {
            StringBuilder buf = new StringBuilder();
            AssetManager manager = context.getAssets();
            BufferedReader bufferedReader = null;
            boolean failed = false;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(manager.open(file)));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined without their line breaks.
                    buf.append(line);
                    Log.d("AAA", line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // After a read failure, whatever was read so far is returned but not cached,
            // so the next call reads the file again.
            if (failed) {
                return buf.toString();
            }
            cachedContent = buf.toString();
            cachedFile = file;
        }
        return cachedContent;
    }
}
