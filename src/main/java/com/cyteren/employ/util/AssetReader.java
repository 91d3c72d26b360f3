package com.cyteren.employ.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    /**
     * Holds the first file ever read; later calls return it whatever file name they pass.
     */
    private static String cachedContent = null;

    public static String readAssetFile(Context context, String file) {
        if (cachedContent == null) {
            StringBuilder buf = new StringBuilder();
            AssetManager manager = context.getAssets();
            BufferedReader bufferedReader = null;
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
            }
            // After a read failure, whatever was read so far is cached, possibly an empty string,
            // and is never read again.
            cachedContent = buf.toString();
        }
        return cachedContent;
    }
}
