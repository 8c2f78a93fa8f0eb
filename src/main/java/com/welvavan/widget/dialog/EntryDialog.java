package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.welvavan.AppNavigator;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * Entry to the wish board: pick what to wish for (a game, a film or a cartoon) and the wish
 * editor opens for that tag. Cancel tells the callback, if any.
 */
public class EntryDialog extends Dialog {
    /** The wish board's category. */
    private static final long WISH_CATEGORY = 64L;

    private final Activity activity;
    private final DialogCallback callback;

    public EntryDialog(Activity activity, DialogCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_wish);
        View.OnClickListener clicks = new EntryClickListener();
        findViewById(ViewIds.TextFree).setOnClickListener(clicks);
        findViewById(ViewIds.TextFilm).setOnClickListener(clicks);
        findViewById(ViewIds.TextCartoon).setOnClickListener(clicks);
        findViewById(ViewIds.TextCancel).setOnClickListener(clicks);
    }

    private final class EntryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
            int id = v.getId();
            // Tags 1, 2 and 3 are the wish board's game, film and cartoon tags.
            if (id == ViewIds.TextFree) {
                AppNavigator.openPublishTopicWish(activity, WISH_CATEGORY, 1L);
            } else if (id == ViewIds.TextFilm) {
                AppNavigator.openPublishTopicWish(activity, WISH_CATEGORY, 2L);
            } else if (id == ViewIds.TextCartoon) {
                AppNavigator.openPublishTopicWish(activity, WISH_CATEGORY, 3L);
            } else if (callback != null) {
                callback.onNegativeClick();
            }
        }
    }
}
