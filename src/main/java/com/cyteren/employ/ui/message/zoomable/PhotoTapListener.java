package com.cyteren.employ.ui.message.zoomable;

import android.view.View;

/** Told when a ZoomableImageView is tapped once, with the tap's position in the view. */
public interface PhotoTapListener {
    void onViewTap(View view, float x, float y);
}
