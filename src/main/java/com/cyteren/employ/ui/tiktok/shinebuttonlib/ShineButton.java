package com.cyteren.employ.ui.tiktok.shinebuttonlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The like button of a video page: red and selected when checked, with a short pop when liked. */
public class ShineButton extends AppCompatImageView {

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean anim) {
        setSelected(checked);
        if (checked) setColorFilter(Color.RED);
        else clearColorFilter();
        if (checked && anim) {
            animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                    .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(150));
        }
    }
}
