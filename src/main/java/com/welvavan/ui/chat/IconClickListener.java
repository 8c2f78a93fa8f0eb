package com.welvavan.ui.chat;

import android.content.Intent;
import android.view.View;

/**
 * Picks the room's icon from the gallery; the picture then goes through the crop screen.
 */
final class IconClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    IconClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 264);
    }
}
