/*
 * Handles the button of an emulator row: it launches the installed package, or else opens the
 * emulator's url in the browser.
 */
package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.module.game.EmulatorInfo;

/**
 * The button of an emulator row: opens it when installed, else fetches it from its url.
 */
final class GameEmulatorButtonClickListener implements View.OnClickListener {
    final GameEmulatorAdapter adapter;
    final EmulatorInfo item;
    /**
     * Fixed when the row was bound; the click does not check it again.
     */
    final boolean installed;

    GameEmulatorButtonClickListener(GameEmulatorAdapter adapter, EmulatorInfo item, boolean installed) {
        this.adapter = adapter;
        this.item = item;
        this.installed = installed;
    }

    @Override
    public final void onClick(View v) {
        if (installed) {
            PackageUtils.launchApp(adapter.activity, item.packname);
        } else {
            AppNavigator.openUrlInBrowser(adapter.activity, item.url);
        }
    }
}
