package com.cyteren.employ.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of filter tabs above a list. Tapping a tab checks it (tapping the checked tab again
 * unchecks it) and the listener hears the checked index, -1 when none is.
 */
public class ISearchSortBar extends LinearLayout {

    public interface SearchSortBarListener {
        void onItemChecked(int index);
    }

    private SearchSortBarListener listener;
    private int checked = -1;

    public ISearchSortBar(Context context) {
        this(context, null);
    }

    public ISearchSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setList(List<String> titles) {
        removeAllViews();
        checked = -1;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setSingleLine(true);
            tab.setText(titles.get(i));
            tab.setTextColor(Color.DKGRAY);
            final int index = i;
            tab.setOnClickListener(v -> setOnItemCheck(index == checked ? -1 : index));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setItemText(String text, int index) {
        ((TextView) getChildAt(index)).setText(text);
    }

    /** Checks the tab at index, or none for -1, and tells the listener. */
    public void setOnItemCheck(int index) {
        checked = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFFFF345A : Color.DKGRAY);
        }
        if (listener != null) listener.onItemChecked(index);
    }

    public void setSearchListener(SearchSortBarListener listener) {
        this.listener = listener;
    }
}
