package com.welvavan.ui.profile;

import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

/**
 * Gender menu of the profile edit screen: takes the chosen gender and closes the menu.
 */
final class ProfileGenderSelectListener implements OnItemSelectListener {
    final ProfileEditActivity activity;
    final CloudDownloadMenu menu;

    ProfileGenderSelectListener(ProfileEditActivity activity, CloudDownloadMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void onItemSelected(DialogItem item) {
        activity.gender = (Integer) item.getValue();
        activity.genderText.setText(item.getText());
        menu.dismiss();
    }
}
