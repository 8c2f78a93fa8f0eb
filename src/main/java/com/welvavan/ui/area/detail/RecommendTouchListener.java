/*
 * Gives recommend image views a pressed look and fires the adapter's entry click listener on
 * release. This listener must only be set on ImageViews.
 */
package com.welvavan.ui.area.detail;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class RecommendTouchListener implements View.OnTouchListener {
    final RecommendAdapter adapter;

    RecommendTouchListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 0x77000000 is semi-transparent black drawn over the image, darkening it while
                // pressed.
                view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                adapter.entryClickListener.onClick(view);
                // fall through to clear state
            case MotionEvent.ACTION_CANCEL:
                view.getDrawable().clearColorFilter();
                view.invalidate();
                break;
        }
        // Returning true consumes every event, so the click is dispatched from ACTION_UP above and
        // not by the view's own click handling.
        return true;
    }
}
