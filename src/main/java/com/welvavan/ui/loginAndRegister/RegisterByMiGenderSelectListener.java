/*
 * Applies a gender menu choice on the Mi registration screen. An Integer value of 1 stores gender
 * 1 with the 女 label and girl icon. Any other value stores gender 2 with the 男 label and boy icon,
 * and the menu is dismissed afterward.
 */
package com.welvavan.ui.loginAndRegister;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.resources.DrawableIds;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class RegisterByMiGenderSelectListener implements OnItemSelectListener {
    final RegisterByMiActivity activity;
    final TextView genderView;
    final ImageView avatarView;
    final CloudDownloadMenu dialog;

    RegisterByMiGenderSelectListener(RegisterByMiActivity activity, TextView genderView, ImageView avatarView, CloudDownloadMenu dialog) {
        this.activity = activity;
        this.genderView = genderView;
        this.avatarView = avatarView;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(DialogItem item) {
        // The cast requires every menu item to hold an Integer value; any other type throws
        // ClassCastException here.
        if (((Integer) item.getValue()).intValue() == 1) {
            this.activity.registerInfo.setGender(1);
            this.genderView.setText("女");
            this.avatarView.setImageResource(DrawableIds.g_icon_girl);
        } else {
            this.activity.registerInfo.setGender(2);
            this.genderView.setText("男");
            this.avatarView.setImageResource(DrawableIds.g_icon_boy);
        }

        this.dialog.dismiss();
    }
}
