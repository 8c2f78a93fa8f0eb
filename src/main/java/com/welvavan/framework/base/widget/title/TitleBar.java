package com.welvavan.framework.base.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Title bar that screens fill from layouts: a left part and a right part, or one custom layout
 * over the whole bar. Setting a part again replaces the earlier one.
 */
public class TitleBar extends RelativeLayout {
    private View leftView;
    private View rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the whole bar with the layout, in place of everything it held.
     */
    public void setCustomLayout(int layoutId) {
        removeAllViews();
        leftView = null;
        rightView = null;
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the layout at the bar's left edge.
     */
    public void setLeftLayout(int layoutId) {
        leftView = replace(leftView, layoutId, ALIGN_PARENT_LEFT);
    }

    /**
     * Puts the layout at the bar's right edge.
     */
    public void setRightLayout(int layoutId) {
        rightView = replace(rightView, layoutId, ALIGN_PARENT_RIGHT);
    }

    private View replace(View old, int layoutId, int edge) {
        if (old != null) {
            removeView(old);
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(edge);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }
}
