/*
 * Binds this device to a cloud user when the broadcast arrives. It reads a user id and a model
 * from the intent, then starts a DeviceBindTask with them, the device id from ClipboardUtils and
 * AppState.appType.
 */
package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.AppState;
import com.welvavan.http.device.DeviceBindTask;
import com.welvavan.utils.ClipboardUtils;

public class HomeActivity$BindDeviceReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String userKey = intent.getStringExtra("cloudUserId");
        int tmpModel = intent.getIntExtra("model", 0);

        // A missing cloudUserId, or a model of 0 (also the default when the extra is absent),
        // skips the bind entirely.
        if (userKey == null || tmpModel == 0)
            return;

        DeviceBindTask bindTask = new DeviceBindTask();
        bindTask.setCloudUserId(userKey);
        bindTask.setModel(tmpModel);
        bindTask.setDeviceId(ClipboardUtils.getDeviceId());
        bindTask.setAppType(AppState.appType);
        bindTask.execute();
    }
}
