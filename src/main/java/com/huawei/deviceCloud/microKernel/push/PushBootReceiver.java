/*
 * Handles the boot broadcast using the NeedMyServiceRun vote stored in the "pushConfig"
 * preferences. When the vote is NO (2), the receiver disables its own manifest component so it
 * stops receiving broadcasts, and the current broadcast is not passed on. Any other vote, with
 * out-of-range values treated as UNKNOW (0), hands the broadcast to EventReceiver.onReceive.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * boot receiver; disables itself when the stored vote state says the service
 * need not run, otherwise hands the broadcast to the parent receiver
 */
public class PushBootReceiver extends EventReceiver {

    
    @Override
    public void onReceive(Context context, Intent intent) {
        final PushPreferences prefe = new PushPreferences(context, Const.PUSH_CONFIG);
        int voteState = prefe.getInt(Const.NeedMyServiceRun.class.getSimpleName());
        // Values outside 0..2 are clamped to UNKNOW, so a stored 5 becomes 0 and the broadcast
        // goes to the parent.
        if(voteState < 0 || voteState > 2){
            voteState = 0;
        }
        Log.d(Const.TAG, "voteState:" + voteState);
        if(Const.NeedMyServiceRun.NO == voteState) {
            setReceiverState(context, "com.huawei.deviceCloud.microKernel.push.PushBootReceiver", false);
        }else{
            super.onReceive(context, intent);
        }
    }
    
    
    /**
     * Returns true when PackageManager accepts the new state. Returns false for a null context, an
     * empty name, or an exception. DONT_KILL_APP keeps the running app alive while the component
     * state changes.
     */
    private boolean setReceiverState(Context context, String receiverName,
            boolean isEnable) {
        if (context == null || TextUtils.isEmpty(receiverName)) {
            return false;
        }
        Log.d(Const.TAG, "setReceiverState:" + context.getPackageName() + ",isEnable:" + isEnable);
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, receiverName);
        int state = (!isEnable ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                : PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        try {
            pm.setComponentEnabledSetting(component, state,
                    PackageManager.DONT_KILL_APP);
            return true;
        } catch (Exception ex) {
            Log.e(Const.TAG, ex.toString(), ex);
        }
        return false;
    }
}
