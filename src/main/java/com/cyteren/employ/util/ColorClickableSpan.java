/*
 * Styles clickable text by mode: 0 gives the #ff345a color without bold, and any other value gives
 * white with fake bold; neither mode is underlined. Its own onClick only logs, and the subclasses
 * in TextLinkifier override it.
 */
package com.cyteren.employ.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

class ColorClickableSpan extends ClickableSpan {
    int colorMode;

    public ColorClickableSpan(int mode) {
        this.colorMode = mode;
    }

    @Override
    public void onClick(View widget) {
        Log.v("aaaaaa", "==================hhhha");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first, and the lines below override
        // both.
        super.updateDrawState(ds);
        if (colorMode == 0) {
            ds.setColor(Color.parseColor("#ff345a"));
            ds.setFakeBoldText(false);
        } else {
            ds.setColor(Color.parseColor("#ffffff"));
            ds.setFakeBoldText(true);
        }
        ds.setUnderlineText(false);
    }

}
