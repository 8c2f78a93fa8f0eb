/*
 * Runs the home screen, a four-page pager with a bottom tab bar that selectTab keeps in step; the
 * page listener and the tab-index broadcast both call it. onCreate wires the tabs and pager,
 * registers three broadcast receivers, schedules two timer messages and subscribes to
 * DbRecordEvent. onDestroy removes those registrations. registerPush and autoLogin hand the self
 * field, set in onCreate, to the push and login SDK calls, so they depend on onCreate having run.
 * The update and relief dialogs pass the dialog to separate listener objects for their buttons.
 * New intents can open a platform's download dialog or the download manager.
 */
package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.pushagent.api.PushManager;
import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.AppState;
import com.welvavan.HTApplication;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.data.UserManager;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.widget.pager.SelectedViewPager;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds;
import com.welvavan.framework.StringIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.NotifyService;
import com.welvavan.service.PushService;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.task.general.HomeInfoTask;
import com.welvavan.task.general.VersionCheckTask;
import com.welvavan.task.login.LoginTask;
import com.welvavan.task.message.MsgCountTask;
import com.welvavan.ui.base.BBSAppStart;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.game.DownloadDialog;
import com.welvavan.ui.game.ResourceIccFragment;
import com.welvavan.utils.AccountStore;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.ConfigUtils;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.widget.Constants;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class HomeActivity extends BaseActivity implements OnLoginProcessListener {
    /**
     * Holds the view id last passed to selectTab, not a pager position; it keeps its initial 0
     * only until onCreate selects the first tab.
     */
    protected int currentTab = 0;
    /**
     * When true, the next selection of the bbs tab sends a clear-message broadcast. selectTab
     * resets it to false on every bbs selection.
     */
    protected boolean needClearMsg = false;

    protected TextView gameTab;
    protected TextView bbsTab;
    protected TextView descTab;
    protected TextView meTab;

    /**
     * Null until onCreate assigns this; registerPush and autoLogin pass it to the Huawei token
     * request and the Xiaomi login.
     */
    protected HomeActivity self;
    protected SelectedViewPager contentPager;

    protected BroadcastReceiver setHomeIdxReceiver;
    protected BroadcastReceiver countMsgReceiver;
    protected BroadcastReceiver clearClassTipReceiver;
    protected VersionCheckTask versionTask;

    /**
     * Subscribed to DbRecordEvent in onCreate and removed in onDestroy.
     */
    private CallbackHandler eventHandler = new HomeEventCallback(this);

    protected OnPageChangeListener pageChangeListener = new TabPageListener(this);
    protected FragmentPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
    /**
     * These listeners and the adapter are built during field initialisation, before onCreate. The
     * single click listener is shared by all four tab views and the two wrapping layouts.
     */
    protected View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Delay before timer message 2: 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours.
     */
    protected static long SERVICE_INTERVAL = 3 * 60 * 60 * 1000;
    protected Handler timerHandler = new HomeTimerHandler(this);

    /**
     * Receives the codes that finishLoginProcess sends after each Xiaomi SDK login attempt.
     */
    private Handler loginHandler = new MiLoginHandler(this);
    /**
     * Account info from the last successful SDK login. It is stored before the success message is
     * sent, so the handler can read it.
     */
    MiAccountInfo miAccountInfo;

    // Registers with the push service that matches the device vendor.
    static void registerPush(HomeActivity activity) {
        Constants.Model model = DeviceUtils.getModel();
        // Xiaomi models register nothing here and Huawei models request a token. Every other model
        // starts Baidu push only when the Baidu_Api_Key meta value is non-empty, and then turns
        // off its location feature.
        if (model != Constants.Model.XIAOMI) {
            if (model == Constants.Model.HUAWEI) {
                PushManager.requestToken(activity.self);
            } else {
                String apiKey = ConfigUtils.getMetaValue("Baidu_Api_Key");
                if (apiKey != null && apiKey.length() != 0) {
                    com.baidu.android.pushservice.PushManager.startWork(activity.getApplicationContext(), 0, apiKey);
                    com.baidu.android.pushservice.PushManager.disableLbs(activity.getApplicationContext());
                }
            }
        }
    }

    // Logs in with the saved account, or through the Xiaomi SDK on Xiaomi builds.
    static void autoLogin(HomeActivity activity) {
        // Does nothing once a user is logged in. A saved account and password take priority. The
        // SDK login is tried only when either one is empty and all four hold: a Mi version other
        // than nomi, product key tool_xiaomi, a nonzero stored Mi user id, and Mi auto-login
        // enabled.
        if (!UserManager.getInstance().isLoggedIn()) {
            String account = AccountStore.getInstance().getAccountName();
            String password = AccountStore.getInstance().getPassword();
            if (account.length() > 0 && password.length() > 0) {
                LoginTask loginTask = new LoginTask();
                loginTask.setAccount(account);
                loginTask.setPassword(password);
                loginTask.setListener(new LoginCallback(activity));
                loginTask.execute();
            } else if (DeviceUtils.getMiVersion() != Constants.MiVer.nomi && HTApplication.getProductKey().equals("tool_xiaomi")
                    && AccountStore.getInstance().getMiUserId() != 0L && AccountStore.getInstance().isMiAutoLogin()) {
                // The activity acts as both the context and the listener, so the result comes back
                // through finishLoginProcess.
                MiCommplatform.getInstance().miLogin(activity.self, activity.self);
            }
        }
    }

    static void requestHomeInfo(HomeActivity activity) {
        // Each call starts a new HomeInfoTask; its result goes to a HomeInfoCallback that holds
        // this activity.
        HomeInfoTask infoTask = new HomeInfoTask();
        infoTask.setListener(new HomeInfoCallback(activity));
        infoTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_home);
        self = this;

        Object f;
        getIntent().getIntExtra("currentIdx", 0);
        f = StoragePathManager.getInstance();
        // The hot dot defaults to shown (true) until the me tab is first selected, which stores
        // false.
        if (!((StoragePathManager) f).getBoolean("storage_hot_dot", true)) {
            findViewById(ViewIds.me_tip).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.me_tip).setVisibility(View.VISIBLE);
        }

        gameTab = (TextView) findViewById(ViewIds.src_tab);
        gameTab.setOnClickListener(tabClickListener);
        bbsTab = (TextView) findViewById(ViewIds.bbs_tab);
        bbsTab.setOnClickListener(tabClickListener);
        descTab = (TextView) findViewById(ViewIds.desc_tab);
        descTab.setOnClickListener(tabClickListener);
        meTab = (TextView) findViewById(ViewIds.me_tab);
        meTab.setOnClickListener(tabClickListener);

        // In ICC game packages the first tab is relabelled, matching the different page-0 fragment
        // that createContentFragment returns.
        if (AppNavigator.isIccGamePackage()) {
            gameTab.setText("推荐游戏");
        }

        // The layouts around the bbs and desc tabs also take clicks, through the same shared
        // listener.
        findViewById(ViewIds.rly_bbs_tab).setOnClickListener(tabClickListener);
        findViewById(ViewIds.rly_desc_tab).setOnClickListener(tabClickListener);

        contentPager = (SelectedViewPager) findViewById(ViewIds.home_content);
        contentPager.setAdapter(pagerAdapter);
        contentPager.setOnPageChangeListener(pageChangeListener);
        // With four pages, an offscreen limit of 3 keeps every fragment attached: from page 0,
        // pages 1 to 3 all stay alive.
        contentPager.setOffscreenPageLimit(3);

        // Styles the tab bar for page 0 at start, because the pager begins on that page.
        selectTab(ViewIds.src_tab);

        setHomeIdxReceiver = new HomeActivity$SetHomeIdxBroadcastReciver(this);
        countMsgReceiver = new HomeActivity$CountMsgReciver(this);
        clearClassTipReceiver = new HomeActivity$ClearClassTipReciver(this);
        // Each receiver holds this activity so it can switch tabs, refresh counts or hide the tip
        // dot. onDestroy unregisters all three.
        ReceiverRegistry.registerSetHomeIdx(setHomeIdxReceiver);
        ReceiverRegistry.registerCountMsg(countMsgReceiver);
        // Posts a notification for counts the application already holds; null or zero counts post
        // nothing.
        showMessageNotification(HTApplication.getMsgCounts());
        updateMessageBadge();
        ReceiverRegistry.registerClearClassTip(clearClassTipReceiver);

        // Message 1 fires after 2000 ms and message 2 after SERVICE_INTERVAL; HomeTimerHandler
        // decides what each one does.
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1), 2000);
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(2), SERVICE_INTERVAL);

        EventNotifyCenter.add(DbRecordEvent.class, eventHandler);

        // A launch intent can carry notification_redirect too; it is handled the same way as in
        // onNewIntent.
        handleNotificationRedirect(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the push service start and the constants refresh repeat each
        // time the screen returns.
        PushService.start(HTApplication.getAppContext());
        AppConstants.getInstance().refresh();

        // The desc tip shows while the application's model value is greater than the stored
        // cartoon tip version (for example 5 against a stored 4). It hides once the two are equal
        // or the stored value is higher.
        if (HTApplication.getModel() > AccountStore.getInstance().getCartoonTipVersion()) {
            findViewById(ViewIds.desc_tip).setVisibility(View.VISIBLE);
        } else {
            findViewById(ViewIds.desc_tip).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // On page 2, back is passed to DiscoveryFragment as event 1 instead of leaving. Anywhere
        // else the home screen is brought up. super.onBackPressed is never called, so the activity
        // is not finished.
        if (contentPager.getCurrentItem() == 2) {
            EventNotifyCenter.notifyEvent(DiscoveryFragment.class, 1);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(this, "onNewIntent happens");
        // Only URIs whose scheme equals HTApplication.dbDirName are handled, and the
        // scheme-specific part picks the platform. For example, ppsspp opens the ISO download
        // dialog, and a part equal to UtilsEnumBiz.GBA's name opens the GBA one. A part that
        // matches nothing shows no dialog.
        if ((intent.getData() != null)) {
            String scheme = intent.getData().getScheme();
            if (!CollectionUtils.isEmpty(scheme) && scheme.equals(HTApplication.dbDirName)) {
                if (intent.getData().getSchemeSpecificPart().equals("ppsspp"))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.ISO.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.GBA.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.GBA.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.GBC.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.GBC.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.NDS.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.NDS.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.NES.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.NES.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.SFC.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.SFC.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.SMD.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.SMD.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.N64.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.N64.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);

                }
                else if (intent.getData().getSchemeSpecificPart().equals(UtilsEnumBiz.NGP.getName()))
                {
                    DownloadDialog tmpDialog = DownloadDialog.newInstance(UtilsEnumBiz.NGP.getIndex());
                    tmpDialog.show(getSupportFragmentManager(), null);
                }
            }
        }

        // Runs for every new intent, whether or not a download dialog was shown.
        handleNotificationRedirect(intent);
    }

    private void handleNotificationRedirect(Intent intent) {
        // A true notification_redirect extra opens the download manager with 0 and false; a
        // missing extra reads as false.
        if (intent.getBooleanExtra("notification_redirect", false)) {
            AppNavigator.openDownloadMgr(this, 0, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered once and its field cleared, so a repeated pass skips it.
        if (setHomeIdxReceiver != null) {
            ReceiverRegistry.unregisterReceiver(setHomeIdxReceiver);
            setHomeIdxReceiver = null;
        }
        if (countMsgReceiver != null) {
            ReceiverRegistry.unregisterReceiver(countMsgReceiver);
            countMsgReceiver = null;
        }
        if (clearClassTipReceiver != null) {
            ReceiverRegistry.unregisterReceiver(clearClassTipReceiver);
            clearClassTipReceiver = null;
        }

        EventNotifyCenter.remove(eventHandler);
    }

    /**
     * Restyles all four tabs so that only tabId gets its pressed icon and green text; the others
     * get their plain icon and gray text. An id that matches no tab changes nothing visible but is
     * still stored in currentTab.
     */
    protected final void selectTab(int tabId) {
        if (tabId == ViewIds.src_tab) {
            meTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_space, 0, 0);
            gameTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_game_press, 0, 0);
            bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_bbs, 0, 0);
            descTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_descovery, 0, 0);
            meTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            gameTab.setTextColor(getResources().getColor(ColorRes.text_color_green));
            bbsTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            descTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
        } else if (tabId == ViewIds.bbs_tab) {
            meTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_space, 0, 0);
            gameTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_game, 0, 0);
            bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_bbs_on, 0, 0);
            descTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_descovery, 0, 0);
            meTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            gameTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            bbsTab.setTextColor(getResources().getColor(ColorRes.text_color_green));
            descTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));

            // Picking the bbs tab rebroadcasts the timestamp stored by showBbsTip when it is
            // positive. It also sends a clear-message broadcast once if needClearMsg was set.
            if (HTApplication.getTimestamp() > 0) {
                ReceiverRegistry.sendBbsUpdate(HTApplication.getTimestamp(), 0);
            }
            if (needClearMsg) {
                ReceiverRegistry.sendClearMsg();
            }
            needClearMsg = false;
        } else if (tabId == ViewIds.desc_tab) {
            meTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_space, 0, 0);
            gameTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_game, 0, 0);
            bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_bbs, 0, 0);
            descTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_descovery_on, 0, 0);
            meTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            gameTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            bbsTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            descTab.setTextColor(getResources().getColor(ColorRes.text_color_green));


        } else if (tabId == ViewIds.me_tab) {
            meTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_space_press, 0, 0);
            gameTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_game, 0, 0);
            bbsTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_bbs, 0, 0);
            descTab.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ic_main_descovery, 0, 0);
            meTab.setTextColor(getResources().getColor(ColorRes.text_color_green));
            gameTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            bbsTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));
            descTab.setTextColor(getResources().getColor(ColorRes.home_gray_txt));

            // Choosing the me tab hides its hot dot and stores false, which onCreate reads to keep
            // the dot hidden on later launches.
            findViewById(ViewIds.me_tip).setVisibility(View.GONE);
            StoragePathManager f = StoragePathManager.getInstance();
            f.putBoolean("storage_hot_dot", false);
        }

        currentTab = tabId;
    }

    /**
     * Sends the same home-screen intent that onBackPressed uses, and it also leaves the activity
     * running.
     */
    public final void goToLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    protected final void checkVersion() {
        // The task is kept in versionTask, and VersionCheckCallback receives its result.
        versionTask = new VersionCheckTask();
        versionTask.setListener(new VersionCheckCallback(this));
        versionTask.execute();
    }

    protected final void showUpdateDialog(String version, final String url) {
        // Returns early when the activity is finishing; the same check is repeated just before
        // show.
        if (isFinishing())
            return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View tmpView = layoutInflater.inflate(LayoutIds.include_dialog_three, null);
        ((TextView) tmpView.findViewById(ViewIds.tv_title)).setText("版本更新");
        ((TextView) tmpView.findViewById(ViewIds.tv_msg)).setText(version);
        // Back presses do not dismiss the dialog. Each of the three button listeners receives the
        // dialog, and the other and confirm listeners also receive url.
        builder.setCancelable(false);
        final AlertDialog upgradedDialog = builder.create();
        upgradedDialog.setView(tmpView, 0, 0, 0, 0);
        if (!isFinishing()) {
            upgradedDialog.show();
            tmpView.findViewById(ViewIds.tv_cancel).setOnClickListener(new UpdateCancelListener(this, upgradedDialog));
            tmpView.findViewById(ViewIds.tv_other)
                    .setOnClickListener(new UpdateOtherListener(this, upgradedDialog, url));
            tmpView.findViewById(ViewIds.tv_confirm)
                    .setOnClickListener(new UpdateConfirmListener(this, upgradedDialog, url));
        }

    }

    protected static void showMessageNotification(MsgCounts counts) {
        // Null counts or a zero total return before anything is stored, so the last nonzero counts
        // stay in HTApplication. Otherwise the counts are stored, a notification shows the total
        // (3 for three new messages), and a message-count broadcast goes out.
        if (counts == null || 0 == counts.getAll()) {
            return;
        }
        HTApplication.setMsgCounts(counts);
        String tipString = String.format(Locale.getDefault(), "你有%d条新消息", counts.getAll());
        NotifyService.getInstance().showMsgNotification("消息提醒", tipString, counts);
        ReceiverRegistry.sendMsgCount();
    }

    protected final void showBbsTip(long currenttime) {
        // The timestamp is stored even when it is zero or negative, which stops selectTab's bbs
        // rebroadcast. Only a positive value broadcasts and shows the bbs tip dot.
        HTApplication.setTimestamp(currenttime);
        if (currenttime > 0) {
            ReceiverRegistry.sendBbsUpdate(currenttime, 0);
            findViewById(ViewIds.bbs_tip).setVisibility(View.VISIBLE);
        }
    }

    protected final void requestMsgCounts() {
        // CountMsgReciver calls this; each call starts a new MsgCountTask whose counts go to
        // MsgCountCallback.
        MsgCountTask f = new MsgCountTask();
        f.setListener(new MsgCountCallback(this));
        f.execute();
    }

    protected final void showReliefDialog() {
        // Shown only outside ICC game packages and only until the user has agreed. Empty or
        // missing text skips the dialog.
        if (!AppNavigator.isIccGamePackage() && !AccountStore.getInstance().isReliefAgreed()) {
            String readText = readReliefText();
            if (readText != null && readText.length() > 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setInverseBackgroundForced(true);
                // Back cannot dismiss the dialog, so only the cancel and confirm listeners, each
                // given the dialog, act on it.
                builder.setCancelable(false);
                final View dialog = LayoutInflater.from(this).inflate(
                        LayoutIds.dialog_scrollview, null);
                ((TextView) dialog.findViewById(ViewIds.tv_msg)).setText(readText);
                final AlertDialog upgradedDialog = builder.create();
                upgradedDialog.setView(dialog, 0, 0, 0, 0);
                upgradedDialog.show();

                dialog.findViewById(ViewIds.tv_cancel).setOnClickListener(
                        new ReliefCancelListener(this, upgradedDialog));
                dialog.findViewById(ViewIds.tv_confirm).setOnClickListener(
                        new ReliefConfirmListener(this, upgradedDialog));
            }
        }
    }

    protected void goToAppStart() {
        // Creates the launcher shortcut to BBSAppStart only while AppState reports that none
        // exists.
        if (!AppState.isShortcutCreated()) {
            DeviceUtils.createShortcut(this, BBSAppStart.class, StringIds.app_name, HTApplication.appIcon);
        }
    }

    /**
     * Supplies page 0 of the pager: ResourceIccFragment for ICC game packages, ResourceFragment
     * otherwise.
     */
    protected BaseFragment createContentFragment() {
        return AppNavigator.isIccGamePackage() ? ResourceIccFragment.newInstance()
                : ResourceFragment.newInstance();
    }

    @Override
    public void finishLoginProcess(int retCode, MiAccountInfo miAccountInfo) {
        // Maps the SDK return code to a loginHandler message. 0 sends 30000 after storing the
        // account info, -18006 sends 70000, and any other code sends 40000.
        if (retCode == 0) {
            this.miAccountInfo = miAccountInfo;
            loginHandler.sendEmptyMessage(30000);
        } else if (-18006 == retCode) {
            loginHandler.sendEmptyMessage(70000);
        } else {
            loginHandler.sendEmptyMessage(40000);
        }
    }

    private String readReliefText() {

        // Reads the raw relief resource as gb2312 text, one line at a time.
        InputStream returnImage = this.getResources().openRawResource(ResourceIds.relief);
        BufferedReader in;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(returnImage, "gb2312");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        in = new BufferedReader(inputStreamReader);

        StringBuffer buffer = new StringBuffer("");
        String line;
        try {
            while ((line = in.readLine()) != null) {
                buffer.append(line);
                // A newline follows every line, including the last, so lines a and b give "a",
                // newline, "b", newline. An empty resource gives an empty string.
                buffer.append("\n");
            }
        } catch (IOException e) {
            // An IOException stops reading, and the text read so far is still returned.
            e.printStackTrace();
        }
        try {
            // The buffered reader is closed first, then the inner reader and the stream. If a
            // close fails, the later closes are skipped, but the text is still returned.
            in.close();

            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (returnImage != null) {
                returnImage.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
