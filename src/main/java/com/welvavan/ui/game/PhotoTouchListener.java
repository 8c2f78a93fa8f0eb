/*
 * Gives an image a pressed look while it is touched and opens the tagged app when the touch is
 * released. The view's tag must be a GameItemTag; its appid string is parsed to a long and handed
 * to AppNavigator with a fixed source label.
 */
package com.welvavan.ui.game;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.GameItemTag;

final class PhotoTouchListener implements View.OnTouchListener {
    final ResourceDetailFragment fragment;

    PhotoTouchListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        GameItemTag tag = (GameItemTag) imageView.getTag();
        // Masking with 0xFF keeps only the action code: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL. Any other action, such as a move, returns at once and keeps the filter.
        switch (event.getAction() & 0xFF) {
            case 1:
                try {
                    AppNavigator.openResourceWithTongji(fragment.getActivity(),
                            Long.parseLong(tag.appid), "recommend_0");
                } catch (Exception exception) {
                    // a malformed app id opens nothing
                }
                break;
            default: {
                return true;
            }
            case 0:
                imageView.getDrawable().setColorFilter(1996488704,
                        PorterDuff.Mode.SRC_ATOP);
                imageView.invalidate();
                return true;
            case 3:
                break;
        }
        imageView.getDrawable().clearColorFilter();
        imageView.invalidate();
        return true;
    }
}
