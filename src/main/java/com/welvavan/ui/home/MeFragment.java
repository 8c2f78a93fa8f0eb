/*
 * Shows the signed-in user's profile screen: a title bar with a message badge and settings button,
 * above a pull-to-refresh list whose scaling header and adapter display the profile and download
 * counts. onCreate registers event callbacks and six broadcast receivers, and onDestroy removes
 * each of them, so the two must stay paired. Profile fetches and login both report back through
 * onTaskStart, onTaskError and onTaskComplete, told apart by request type: 1 for the login loader,
 * 0 for profile data. A Mi account login ends in finishLoginProcess, which only posts a message to
 * a handler. The loaded profile survives recreation through the saved-state bundle.
 */
package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.data.DownloadCount;
import com.welvavan.data.LoginResponse;
import com.welvavan.data.UserManager;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.http.account.LoginSaver;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.bbs.ProfileHeaderListener;
import com.welvavan.ui.bbs.ProfileHeaderxAnimationLayout;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment 
    implements TaskListener, ProfileHeaderListener, OnLoginProcessListener {
   
   
    /**
     * Most recently created fragment, set in onCreate and onCreateView and cleared in onDestroy
     * only while it still points at this one.
     */
    static MeFragment instance;
    
    private CallbackHandler moduleCallback = new ModuleCallbackHandler(this);
    
    private CallbackHandler dbCallback = new DbCallbackHandler(this);

    TitleBar titleBar;
    private TextView msgText;
    private RelativeLayout spaceLayout;
    private View loadingView;
    private TextView progressText;
    private ScaleHeadPullToRefreshListView listView;
    private ImageButton settingButton;
    /**
     * User whose profile is requested; stays 0 until loadProfile copies the logged-in id, and a
     * type 0 result arriving while it is 0 only ends the refresh in onTaskComplete.
     */
    long userId = 0;
    private final boolean isEnabled = false;
    protected ClickListener  clickListener = new ClickListener(this);
    com.welvavan.request.profile.ProfileRequest requester;
    com.welvavan.http.login.LoginLoader loader;
    private Handler handler = new HandlerCallback(this);
    /**
     * Mi account from a successful Mi login; onTaskComplete reads its uid and nickname when the
     * server reports the account as not yet bound.
     */
    MiAccountInfo accountInfo;

    public static MeFragment newInstance() {
        MeFragment f = new MeFragment();
        return f;
    }

    ProfileHeaderxAnimationLayout headerLayout = null;
    com.welvavan.ui.profile.ProfileAdapter adapter = null;
    ProfileInfo profileInfo = null;
    /**
     * Games whose download state updateDownloadCounts tallies; starts empty.
     */
    List<DownloadInfo> downloadList = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks added here are removed in onDestroy.
        EventNotifyCenter.add(com.welvavan.db.DbEventKey.class, this.dbCallback);
        EventNotifyCenter.add(GameListEvent.class, this.moduleCallback);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
        instance = this;
        // Restores the profile that onSaveInstanceState stored under the same key, so onCreateView
        // can bind it without starting a new fetch.
        if (savedInstanceState != null && savedInstanceState.containsKey("ProfileFragment:info")) {
            profileInfo = savedInstanceState.getParcelable("ProfileFragment:info");
        }
        requester = new com.welvavan.request.profile.ProfileRequest();
        requester.setListener(this);
        loader = new com.welvavan.http.login.LoginLoader();
        // Login requests carry type 1, which onTaskStart, onTaskError and onTaskComplete use to
        // tell them apart from profile requests.
        loader.setRequestType(1);
        loader.setListener(this);
        // Each receiver created and registered here is unregistered in onDestroy; a receiver left
        // registered would keep calling into a destroyed fragment.
        firstReceiver = new FirstReceiver(this, (byte) 0);
        secondReceiver = new SecondReceiver(this, (byte) 0);
        thirdReceiver = new ThirdReceiver(this, (byte) 0);
        fourthReceiver = new FourthReceiver(this, (byte) 0);
    
        ReceiverRegistry.registerFirstReceiver(firstReceiver);
        ReceiverRegistry.registerSecondReceiver(secondReceiver);
        ReceiverRegistry.registerThirdReceiver(thirdReceiver);
       ReceiverRegistry.registerFourthReceiver(fourthReceiver); 
       
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
        // These two receivers redraw or hide the message badge, and both read rootView, which is
        // only set once onCreateView has run.
        msgTipReceiver = new MeFragment$MsgtipReciver(this);
        clearMsgReceiver = new MeFragment$ClearMsgReciver(this);
        ReceiverRegistry.registerMsgTipReceiver(msgTipReceiver);
        ReceiverRegistry.registerClearMsgReceiver(clearMsgReceiver);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps a newer fragment that has already replaced instance from being cleared
        // by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        EventNotifyCenter.remove(dbCallback);
        EventNotifyCenter.remove(moduleCallback);
        // Each receiver is unregistered once and then nulled, so a repeated onDestroy skips it.
        if (firstReceiver != null) {
            ReceiverRegistry.unregisterReceiver(firstReceiver);
            firstReceiver = null;
        }
        if (secondReceiver != null) {
            ReceiverRegistry.unregisterReceiver(secondReceiver);
            secondReceiver = null;
        }
        if (thirdReceiver != null) {
            ReceiverRegistry.unregisterReceiver(thirdReceiver);
            thirdReceiver = null;
        }
        
        if (fourthReceiver != null) {
            ReceiverRegistry.unregisterReceiver(fourthReceiver);
            fourthReceiver = null;
        }
        if (msgTipReceiver != null) {
            ReceiverRegistry.unregisterReceiver(msgTipReceiver);
            msgTipReceiver = null;
        }
        if (clearMsgReceiver != null) {
            ReceiverRegistry.unregisterReceiver(clearMsgReceiver);
            clearMsgReceiver = null;
        }
    }

    View nicknameChangeView;

    private BroadcastReceiver firstReceiver;
    private View rootView;

    private BroadcastReceiver secondReceiver;

    private BroadcastReceiver thirdReceiver;

    private BroadcastReceiver fourthReceiver;

    private MeFragment$MsgtipReciver msgTipReceiver;

    private MeFragment$ClearMsgReciver clearMsgReceiver;

    /**
     * Sends the id stored by loadProfile; if it is still 0, onTaskComplete discards the type 0
     * result.
     */
    void requestProfile() {
        requester.setUserId(userId);
        requester.execute();
    }

    /**
     * free selects which of two hint texts is shown; the confirm listener receives the nickname
     * and the dialog.
     */
    void showNickChangeConfirmDialog(boolean free, String nick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setInverseBackgroundForced(true);
        View view = LayoutInflater.from(getActivity())
                .inflate(LayoutIds.dialog_nick_change_confirm, null);
        builder.setView(view);
        ((TextView) view.findViewById(ViewIds.tv_nick_change_hint))
                .setText(free ? ResourceIds2.dialog_msg_nick_change_free : ResourceIds2.dialog_msg_nick_change_nofree);
        // Back presses and outside touches cannot close the dialog, so closing it is left to the
        // button listeners, which are given the dialog.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        View confirmView = view.findViewById(ViewIds.tv_confirm);
        confirmView.setOnClickListener(new NicknameChangeConfirmListener(this, confirmView, nick, dialog));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new NicknameChangeCancelListener(this, dialog));
        dialog.show();
    }

    // Shows a hint and returns false when the nickname is not allowed.
    boolean checkNickname(String nick) {
        // Rules are checked in order and only the first failing one shows its toast; for example
        // "a" fails the minimum-length check, and a 9-character name fails the maximum-length
        // check.
        boolean valid = false;
        if (nick.trim().length() < 2) {
            AppNavigator.showErrorToast(getActivity(), "昵称不能小于2个字符");
        } else if (nick.trim().length() > 8) {
            AppNavigator.showErrorToast(getActivity(), "昵称不能大于8个字符");
        } else if (!nick.matches("[0-9a-zA-Z\u4e00-\u9fa5].+")) {
            AppNavigator.showErrorToast(getActivity(), "昵称第一个字符不能为符号，表情。");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Requires profileInfo to be loaded, since the field is prefilled with the current nickname
     * and the cursor is placed after its last character.
     */
    void showNickChangeDialog(boolean free) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setInverseBackgroundForced(true);
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_nick_change, null);
        builder.setView(view);
        EditText nickText = (EditText) view.findViewById(ViewIds.et_nickname);
        nickText.setText(profileInfo.getNick());
        nickText.setSelection(profileInfo.getNick().length());
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new NicknameInputConfirmListener(this, nickText, free, dialog));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new NicknameInputCancelListener(this, dialog));
        dialog.show();
    }

    // Counts finished and unfinished downloads of the listed games.
    void updateDownloadCounts() {
        // Games with no download record are ignored; with three games, one completed, one in
        // progress and one without a record, the result is 1 downloading and 1 completed.
        int completed = 0;
        int downloading = 0;
        for (DownloadInfo info : downloadList) {
            DownloadRecord record = DownloadManager.getInstance().getRecord(info.downloadingUrl);
            if (record != null) {
                if (record.state == DownloadRecord.State.COMPLETION.state) {
                    completed++;
                    continue;
                }
                downloading++;
            }
        }
        // Counts are published to the application and the adapter only once onCreateView has built
        // the adapter; DownloadCount takes downloading before completed.
        if (adapter != null) {
            HTApplication.setUserData(new DownloadCount(downloading, completed));
            adapter.setDownloadCounts(downloading, completed);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also set here so that a fragment whose view is rebuilt becomes the current instance
        // again.
        instance = this;
        rootView = inflater.inflate(LayoutIds.include_main_profile, container, false);

        spaceLayout = (RelativeLayout) rootView.findViewById(ViewIds.rly_space);
        titleBar = (TitleBar) rootView.findViewById(ViewIds.title_bar);
        titleBar.setLeftLayout(LayoutIds.home_left_btn);
        titleBar.setRightLayout(LayoutIds.home_right_btn);
        msgText = (TextView) titleBar.findViewById(ViewIds.tv_msg);
        // The settings red dot is shown unless the stored flag has been set to false; it defaults
        // to visible.
        titleBar.findViewById(ViewIds.setting_imgBtn_tip).setVisibility(
                StoragePathManager.getInstance().getBoolean("setting_hot_dot", true) ? View.VISIBLE : View.GONE);
        titleBar.findViewById(ViewIds.img_msg).setOnClickListener(clickListener);
        settingButton = (ImageButton) titleBar.findViewById(ViewIds.sys_header_flright_img);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setImageResource(DrawableIds.btn_main_setting_selector);
        settingButton.setOnClickListener(clickListener);
        
        listView = (ScaleHeadPullToRefreshListView) rootView.findViewById(ViewIds.listViewData);
        headerLayout = new ProfileHeaderxAnimationLayout(getActivity(), false, listView, false);
        headerLayout.setListener(this);
        listView.setHeaderView(headerLayout);
        adapter = new  com.welvavan.ui.profile.ProfileAdapter(getActivity(), false);
        listView.setAdapter(adapter);
        // Only pulling from the top triggers a refresh.
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener(this));
        // A logged-in user with no restored profile gets a fresh load; otherwise the restored
        // profile is bound directly, and a logged-out user sees nothing bound.
        if (UserManager.getInstance().isLoggedIn()) {
            if (profileInfo == null)
                loadProfile();
            else {
                headerLayout.bindProfile(profileInfo);
                adapter.setProfileInfo(profileInfo);
            }
        }
        // loadingView is looked up after loadProfile may already have run, which is why
        // showLoading checks it for null.
        loadingView = rootView.findViewById(ViewIds.loading);
        loadingView.setVisibility(View.GONE);
        progressText = (TextView) rootView.findViewById(ViewIds.progressTxt);
        // The nickname-edit icon sits inside the header, so it is looked up there rather than in
        // rootView.
        nicknameChangeView = headerLayout.findViewById(ViewIds.iv_nickname_change);
        nicknameChangeView.setOnClickListener(new NicknameClickListener(this));
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass state and the profile are saved whenever a bundle is given.
        if (outState != null) {
            super.onSaveInstanceState(outState);
            // Stored under the key that onCreate reads back.
            outState.putParcelable("ProfileFragment:info", profileInfo);
        }
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
        // Only login shows the loading overlay; profile requests rely on the list's refresh
        // indicator.
        if (event.getRequestType() == 1) {
            progressText.setText("正在登录");
            MeFragment.this.showLoading(true);
        }
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        // Type 0 ends the pull-to-refresh and type 1 hides the login overlay; any other type is
        // ignored.
        switch (event.getRequestType()) {
            case 0:
                listView.onRefreshComplete();
                AppNavigator.showErrorToast(getActivity(), "访问错误");
                break;
            case 1:
                MeFragment.this.showLoading(false);
                AppNavigator.showErrorToast(getActivity(), "登录失败\n网络错误");
                break;
        }
    }

    /**
     * Reads the app-wide counts rather than data from the broadcast; a null counts object is
     * treated as 0, which hides the badge.
     */
    protected final void updateMsgCount() {
        MsgCounts msgCounts = HTApplication.getMsgCounts();

        long count = msgCounts == null ? 0 : msgCounts.getAll();
        TextView msgText = (TextView) rootView.findViewById(ViewIds.tv_msg);
        if (count > 0) {
            msgText.setVisibility(View.VISIBLE);
            // The badge caps at two digits: 150 shows "99+", while 5 shows "5".
            if (count > 99) {
                msgText.setText("99" + "+");
            } else {
                msgText.setText(String.valueOf(msgCounts.getAll()));
            }
        } else {
            msgText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the badge without changing the stored counts, so the next updateMsgCount can show it
     * again.
     */
    protected final void hideMsgCount() {
        TextView msgText = (TextView) rootView.findViewById(ViewIds.tv_msg);
        msgText.setVisibility(View.GONE);
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        // Hidden for every completion, since only login requests show the overlay.
        MeFragment.this.showLoading(false);
        LoginResponse response;
        // A profile result with no user id is dropped after ending the refresh.
        if (event.getRequestType() == 0 && userId == 0)
            listView.onRefreshComplete();
        else if (event.getStatus() != 1) {
            if (event.getRequestType() == 0)
                listView.onRefreshComplete();
            AppNavigator.showErrorToast(getActivity(),
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
        else {
            switch (event.getRequestType()) {
                case 0:
                    listView.onRefreshComplete();
                    profileInfo = (ProfileInfo) event.getData();
                    headerLayout.bindProfile(profileInfo);
                    adapter.setProfileInfo(profileInfo);
                    break;
                    
                case 1:
                    response = (LoginResponse) event.getData();
                    // Success needs code 200 plus either an unbound account or, for a bound one,
                    // session info; a bound account without a session falls to the expiry toast.
                    if (response.getCode() == 200 && (!response.isBound() || response.getSessionInfo() != null)) {
                        if (response.isBound()) {
                            AppNavigator.showSuccessToast(getActivity(), "登录成功");
                            // The session is stored before the login and profile broadcasts so
                            // receivers see the new user, and the user info is persisted only when
                            // it is present.
                            UserManager.getInstance().setSessionInfo(response.getSessionInfo());
                            ReceiverRegistry.sendLoginBroadcast();
                            ReceiverRegistry.sendProfileBroadcast();
                            if (UserManager.getInstance().getUserInfo() != null) {
                                LoginSaver loginSaver = new LoginSaver();
                                loginSaver.setUserInfo(UserManager.getInstance().getUserInfo());
                                loginSaver.save();
                            }
                        } else {
                            // An unbound Mi account goes to registration using the account stored
                            // by finishLoginProcess.
                            AppNavigator.openRegisterByMi(getActivity(),
                                    accountInfo.getUid(), accountInfo.getNikename(), 21);
                        }
                    } else {
                        AppNavigator.showToast(getActivity(), "验证失效，请重新登陆");
                    }
                    break;
            }
        }
    }

    private void showLoading(boolean flag) {
        // Does nothing before onCreateView has found the loading view.
        if (loadingView != null) {
            if (flag)
                loadingView.setVisibility(View.VISIBLE);
            else
                loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the logged-in id and starts the list's refresh, which drives the profile request; it
     * needs the views from onCreateView.
     */
    public final void loadProfile() {
        spaceLayout.setVisibility(View.VISIBLE);
        userId = UserManager.getInstance().getUserId();
        listView.refresh();

    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
        // Only a successful result stores the account, before posting, so that a later
        // unbound-account response can read it; every result is forwarded to the handler as a
        // distinct message code.
        if (code == 0) {
            this.accountInfo = accountInfo;
            handler.sendEmptyMessage(0x7530);
        } else if (-18006 == code) {
            handler.sendEmptyMessage(0x11170);
        } else {
            handler.sendEmptyMessage(0x9c40);
        }
    }

}
