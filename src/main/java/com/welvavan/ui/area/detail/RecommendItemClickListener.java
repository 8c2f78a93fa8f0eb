/*
 * Turns a tap on a recommend entry view into navigation by reading the RecommendEntry stored as
 * the view's tag and dispatching on its openType. Types 1 to 4 report the open through
 * AppConstants and open a special zone in that mode. Type 5 opens a web page, 6 opens or offers an
 * app pack depending on its install state, and 7 opens a game category list. Views without a tag
 * and unlisted types do nothing.
 */
package com.welvavan.ui.area.detail;

import android.view.View;

import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.module.area.detail.PackInfo;
import com.welvavan.module.area.detail.RecommendEntry;
import com.welvavan.utils.UtilsFile;

final class RecommendItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    RecommendItemClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        RecommendEntry item = (RecommendEntry) v.getTag();
        if (item != null) {
            switch (item.openType) {
                // For types 1 to 4 and 7, openTarget must parse as an int; otherwise
                // Integer.parseInt throws NumberFormatException, which is not caught here.
                case 1:
                    AppConstants.getInstance().reportOpen(HTApplication.getUnreadCount(), Integer.parseInt(item.openTarget));
                    // The openType value itself is passed on as the special zone mode, so type 3
                    // opens with mode 3.
                    AppNavigator.openSpecialZone(v.getContext(), Integer.parseInt(item.openTarget), item.name,
                            item.menuDesc, 1);
                    break;
                case 2:
                    AppConstants.getInstance().reportOpen(HTApplication.getUnreadCount(), Integer.parseInt(item.openTarget));
                    AppNavigator.openSpecialZone(v.getContext(), Integer.parseInt(item.openTarget), item.name,
                            item.menuDesc, 2);
                    break;
                case 3:
                    AppConstants.getInstance().reportOpen(HTApplication.getUnreadCount(), Integer.parseInt(item.openTarget));
                    AppNavigator.openSpecialZone(v.getContext(), Integer.parseInt(item.openTarget), item.name,
                            item.menuDesc, 3);
                    break;
                case 4:
                    AppConstants.getInstance().reportOpen(HTApplication.getUnreadCount(), Integer.parseInt(item.openTarget));
                    AppNavigator.openSpecialZone(v.getContext(), Integer.parseInt(item.openTarget), item.name,
                            item.menuDesc, 4);
                    break;
                case 5:
                    AppNavigator.openSpecWap(v.getContext(), item.openUrl, item.name);
                    break;
                case 6:
                    // This needs a pack with both packageName and versionCode; versionCode is a
                    // string that is parsed to an int for the install check.
                    PackInfo pack = item.packInfo;
                    if (pack != null && pack.packageName != null && pack.versionCode != null) {
                        try {
                            int insstate = UtilsFile.getInstallState(pack.packageName, Integer.parseInt(pack.versionCode));
                            // A positive install state opens the pack directly; zero or below goes
                            // to a dialog that receives the state.
                            if (insstate > 0) {
                                adapter.openPack(pack);
                            } else {
                                adapter.showPackStateDialog(pack, insstate);
                            }
                        } catch (NumberFormatException e) {
                            // no op if versionCode is not a number
                        }
                    }
                    break;
                case 7:
                    AppNavigator.openGameCategoryList(v.getContext(), Integer.parseInt(item.openTarget), item.name);
                    break;
            }
        }
    }
}
