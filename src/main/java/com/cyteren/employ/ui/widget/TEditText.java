package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cyteren.employ.bean.TObject;

/** The post input, into which a picked topic is inserted as a coloured "#topic#". */
public class TEditText extends AppCompatEditText {

    public TEditText(Context context) {
        this(context, null);
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts "#text#" at the cursor, in the topic colour, and puts the cursor after it. */
    public void setObject(TObject object) {
        String topic = "#" + object.getObjectText() + "#";
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, topic);
        getText().setSpan(new ForegroundColorSpan(0xFFFF345A), start, start + topic.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + topic.length());
    }
}
