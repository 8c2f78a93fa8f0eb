package com.welvavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

import com.welvavan.framework.AppContext;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's broadcasts between its own screens, and the two system broadcasts screens follow.
 * Each register method subscribes its receiver to one action:
 * <ul>
 * <li>ACTION_TASK (extra "taskid": a download task changed state): registerReceiver,
 * registerTaskReceiver, registerRefreshReceiver, registerDownloadReceiver, registerStateReceiver,
 * registerThirdReceiver;</li>
 * <li>ACTION_TASK_RESULT ("taskid", "success" 1 or 0: a download task ended):
 * registerTaskResultReceiver, registerConnectReceiver, registerInstallReceiver,
 * registerFourthReceiver;</li>
 * <li>ACTION_UNZIP ("taskid", "success": unpacking a download ended): registerPauseReceiver;</li>
 * <li>ACTION_LOGIN (the user logged in or out): registerLoginReceiver, registerFirstReceiver;</li>
 * <li>ACTION_PROFILE (the user's profile changed): registerAccountListener, registerSecondReceiver,
 * registerConfigReceiver;</li>
 * <li>ACTION_MSG_COUNT (new unread counts are in HTApplication): registerMsgTipReceiver,
 * registerMsgReceiver, registerDmReceiver, registerNoticeReceiver;</li>
 * <li>ACTION_CLEAR_MSG (the unread messages were read): registerClearMsgReceiver;</li>
 * <li>ACTION_COUNT_MSG (fetch the unread counts again): registerCountMsg;</li>
 * <li>ACTION_CLEAR_CLASS_TIP (hide the forum tip): registerClearClassTip;</li>
 * <li>ACTION_BBS_UPDATE ("timestamp", "type": the forum has news): registerDataChangeReceiver;</li>
 * <li>ACTION_SET_HOME_IDX ("tabIdx": the home tab to show): registerSetHomeIdx;</li>
 * <li>ACTION_BIND_DEVICE ("cloudUserID", "model": bind this device to a push account): register.</li>
 * </ul>
 * registerNetworkReceiver follows the system's connectivity changes and registerPackageReceiver
 * the installing and removing of packages. unregisterReceiver ends any of them.
 */
public final class ReceiverRegistry {

    public static final String ACTION_TASK = "com.welvavan.action.TASK";
    public static final String ACTION_TASK_RESULT = "com.welvavan.action.TASK_RESULT";
    public static final String ACTION_UNZIP = "com.welvavan.action.UNZIP";
    public static final String ACTION_LOGIN = "com.welvavan.action.LOGIN";
    public static final String ACTION_PROFILE = "com.welvavan.action.PROFILE";
    public static final String ACTION_MSG_COUNT = "com.welvavan.action.MSG_COUNT";
    public static final String ACTION_CLEAR_MSG = "com.welvavan.action.CLEAR_MSG";
    public static final String ACTION_COUNT_MSG = "com.welvavan.action.COUNT_MSG";
    public static final String ACTION_CLEAR_CLASS_TIP = "com.welvavan.action.CLEAR_CLASS_TIP";
    public static final String ACTION_BBS_UPDATE = "com.welvavan.action.BBS_UPDATE";
    public static final String ACTION_SET_HOME_IDX = "com.welvavan.action.SET_HOME_IDX";
    public static final String ACTION_BIND_DEVICE = "com.welvavan.action.BIND_DEVICE";

    /** Receivers registered with the system rather than inside the app. */
    private static final Set<BroadcastReceiver> systemReceivers = new HashSet<BroadcastReceiver>();

    private ReceiverRegistry() {
    }

    private static Context context() {
        return AppContext.getInstance().getContext();
    }

    private static void register(BroadcastReceiver receiver, String action) {
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, new IntentFilter(action));
    }

    /** Delivers intent to the receivers of its action. */
    public static void send(Intent intent) {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(intent);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (systemReceivers.remove(receiver)) {
            context().unregisterReceiver(receiver);
        } else {
            LocalBroadcastManager.getInstance(context()).unregisterReceiver(receiver);
        }
    }

    public static void register(BroadcastReceiver receiver) {
        register(receiver, ACTION_BIND_DEVICE);
    }

    public static void registerReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerTaskReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerRefreshReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerDownloadReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerStateReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerThirdReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK);
    }

    public static void registerTaskResultReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK_RESULT);
    }

    public static void registerConnectReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK_RESULT);
    }

    public static void registerInstallReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK_RESULT);
    }

    public static void registerFourthReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_TASK_RESULT);
    }

    public static void registerPauseReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_UNZIP);
    }

    public static void registerLoginReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_LOGIN);
    }

    public static void registerFirstReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_LOGIN);
    }

    public static void registerAccountListener(BroadcastReceiver receiver) {
        register(receiver, ACTION_PROFILE);
    }

    public static void registerSecondReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_PROFILE);
    }

    public static void registerConfigReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_PROFILE);
    }

    public static void registerMsgTipReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_MSG_COUNT);
    }

    public static void registerMsgReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_MSG_COUNT);
    }

    public static void registerDmReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_MSG_COUNT);
    }

    public static void registerNoticeReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_MSG_COUNT);
    }

    public static void registerClearMsgReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_CLEAR_MSG);
    }

    public static void registerCountMsg(BroadcastReceiver receiver) {
        register(receiver, ACTION_COUNT_MSG);
    }

    public static void registerClearClassTip(BroadcastReceiver receiver) {
        register(receiver, ACTION_CLEAR_CLASS_TIP);
    }

    public static void registerDataChangeReceiver(BroadcastReceiver receiver) {
        register(receiver, ACTION_BBS_UPDATE);
    }

    public static void registerSetHomeIdx(BroadcastReceiver receiver) {
        register(receiver, ACTION_SET_HOME_IDX);
    }

    @SuppressWarnings("deprecation")
    public static void registerNetworkReceiver(BroadcastReceiver receiver) {
        systemReceivers.add(receiver);
        context().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerPackageReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        systemReceivers.add(receiver);
        context().registerReceiver(receiver, filter);
    }

    public static void sendLoginBroadcast() {
        send(new Intent(ACTION_LOGIN));
    }

    public static void sendProfileBroadcast() {
        send(new Intent(ACTION_PROFILE));
    }

    public static void sendMsgCount() {
        send(new Intent(ACTION_MSG_COUNT));
    }

    public static void sendClearMsg() {
        send(new Intent(ACTION_CLEAR_MSG));
    }

    /** The forum has news up to timestamp. */
    public static void sendBbsUpdate(long timestamp, int type) {
        send(new Intent(ACTION_BBS_UPDATE).putExtra("timestamp", timestamp).putExtra("type", type));
    }

    /** Makes the home screen show tab tabIdx (0 games, 1 forum, 2 discovery, 3 me). */
    public static void dispatchCommand(int tabIdx) {
        send(new Intent(ACTION_SET_HOME_IDX).putExtra("tabIdx", tabIdx));
    }
}
