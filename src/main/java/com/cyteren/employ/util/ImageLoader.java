/*
 * Static helpers that point a Fresco SimpleDraweeView at a URL, a file path or a drawable resource
 * by building a new controller for it. Most of them pass the view's old controller so Fresco can
 * reuse it; loadResourceId does not, and it turns on autoplay for animated images. loadUrlScaled
 * also attaches a listener that resizes the view, once the final image is set, to a fixed width
 * with the image's aspect ratio.
 */
package com.cyteren.employ.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {

    public static void loadUrlScaled(final int width, final SimpleDraweeView view, String url) {
        // A null or empty URL leaves the view and its current controller untouched.
        if (url == null || url.equals("")) {
            return;
        }
        ControllerListener listener = new ControllerListener() {

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            // Typed overload reached from the Object-typed onFinalImageSet below; because the
            // listener is raw, this method is not an override itself.
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                resizeToAspect(view, imageInfo.getWidth(), imageInfo.getHeight(), width);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            // Fresco calls this Object version; it casts the info to ImageInfo and forwards it to
            // the typed overload above, which does the resize.
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                this.onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                this.onIntermediateImageSet(id, (ImageInfo) imageInfo);
            }
        };
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build());
    }

    private static void resizeToAspect(SimpleDraweeView view, int sourceWidth, int sourceHeight, int targetWidth) {
        // The cast requires a RelativeLayout parent, since any other LayoutParams type throws
        // ClassCastException here.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = targetWidth;
        // Height keeps the source aspect ratio. For example, an 800x600 image with targetWidth 400
        // gives 600 / 800 * 400 = 300.
        lp.height = (int) ((float) sourceHeight / sourceWidth * targetWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);
    }

    public static void loadResourceId(SimpleDraweeView view, int resId) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res:///" + resId))
                .build());
    }

    public static void loadUrl(SimpleDraweeView view, String url) {
        // A null URL becomes an empty string, so Uri.parse always gets a non-null argument.
        if (url == null) {
            url = "";
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static void loadResourceBitmap(SimpleDraweeView view, int resId) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + resId)).build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static void loadFile(SimpleDraweeView view,String url){
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///" + url)).build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

}
