package com.cyteren.employ.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Helpers that set a Fresco controller on a SimpleDraweeView from a URL, a resource id or a local
 * path.
 */
public class ImageLoader {

    /**
     * A null or empty url leaves the view unchanged. Once the final image arrives, the view is
     * resized to the given width and keeps the source aspect ratio.
     */
    public static void loadUrlScaled(final int width, final SimpleDraweeView view, String url) {
        if (url == null || url.equals("")) {
            return;
        }
        com.facebook.drawee.c.d listener = new com.facebook.drawee.c.d() {

            @Override
            public void a(String id, Throwable throwable) {

            }

            // Reached from the three-argument callback below, after it casts the image info.
            public void onFinalImageSet(String id, com.facebook.imagepipeline.i.f imageInfo, Animatable animatable) {
                resizeToAspect(view, imageInfo.a(), imageInfo.b(), width);
            }

            @Override
            public void b(String id, Throwable throwable) {

            }

            public void onIntermediateImageSet(String id, com.facebook.imagepipeline.i.f imageInfo) {

            }

            @Override
            public void a(String id, Object callerContext) {

            }

            @Override
            public void a(String id, Object imageInfo, Animatable animatable) {
                this.onFinalImageSet(id, (com.facebook.imagepipeline.i.f) imageInfo, animatable);
            }

            @Override
            public void a(String id) {

            }

            @Override
            public void b(String id, Object imageInfo) {
                this.onIntermediateImageSet(id, (com.facebook.imagepipeline.i.f) imageInfo);
            }
        };
        view.setController(((com.facebook.drawee.a.a.e) com.facebook.drawee.a.a.c_2.a()
                .b(view.getController()))
                .a(listener)
                .a(Uri.parse(url))
                .i());
    }

    /**
     * The view must have RelativeLayout params, or the cast throws. Example: an 800x600 source at
     * target width 400 gets height 600/800*400 = 300.
     */
    private static void resizeToAspect(SimpleDraweeView view, int sourceWidth, int sourceHeight, int targetWidth) {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = targetWidth;
        lp.height = (int) ((float) sourceHeight / sourceWidth * targetWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
    }

    public static void loadResourceId(SimpleDraweeView view, int resId) {
        view.setController(com.facebook.drawee.a.a.c_2.a()
                .a(true)
                .a(Uri.parse("res:///" + resId))
                .i());
    }

    /**
     * A null url becomes an empty string, so Uri.parse never receives null.
     */
    public static void loadUrl(SimpleDraweeView view, String url) {
        if (url == null) {
            url = "";
        }
        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2.a(Uri.parse(url)).o();
        view.setController((com.facebook.drawee.a.a.d) ((com.facebook.drawee.a.a.e) com.facebook.drawee.a.a.c_2.a()
                .a((Object) null)
                .b(view.getController()))
                .b(request)
                .i());
    }

    public static void loadResourceBitmap(SimpleDraweeView view, int resId) {
        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2.a(Uri.parse("res:///" + resId)).o();
        view.setController((com.facebook.drawee.a.a.d) ((com.facebook.drawee.a.a.e) com.facebook.drawee.a.a.c_2.a()
                .a((Object) null)
                .b(view.getController()))
                .b(request)
                .i());
    }

    public static void loadFile(SimpleDraweeView view,String url){
        com.facebook.imagepipeline.m.a_2 request = com.facebook.imagepipeline.m.b_2.a(Uri.parse("file:///" + url)).o();
        view.setController((com.facebook.drawee.a.a.d) ((com.facebook.drawee.a.a.e) com.facebook.drawee.a.a.c_2.a()
                .a((Object) null)
                .b(view.getController()))
                .b(request)
                .i());
    }

}
