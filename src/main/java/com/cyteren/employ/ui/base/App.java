package com.cyteren.employ.ui.base;

import android.app.Application;
import android.content.Context;

import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.message.call.RtcCallManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The application: keeps the application context for the classes that have none of their own, and starts the
 * libraries the app's parts use.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Java memory and decoders: the pipeline needs none of Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        ShareManager.getInstance().init(this);
        RtcCallManager.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
