package com.cyteren.employ.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;

import com.cyteren.employ.Host;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A picture on the device reaches a SimpleDraweeView through Fresco's pipeline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    public static class Screen extends Activity {
        SimpleDraweeView view;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            view = new SimpleDraweeView(this);
            setContentView(view);
        }
    }

    @Test
    public void localFileIsShown() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        File file = new File(screen.getCacheDir(), "picture.png");
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffff0000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageLoader.loadFile(screen.view, file.getAbsolutePath());
        GenericDraweeHierarchy hierarchy = screen.view.getHierarchy();
        Host.until(hierarchy::hasImage);
        RectF bounds = new RectF();
        hierarchy.getActualImageBounds(bounds);
        assertEquals(2f, bounds.width() / bounds.height(), 0.01f); // the 40 x 20 picture, scaled
    }
}
