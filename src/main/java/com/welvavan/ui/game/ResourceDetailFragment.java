/*
 * Shows one resource's detail page (version, language, category, author, crack notes, description,
 * screenshots, similar items) and drives the footer that downloads, resumes, unpacks, installs or
 * opens it. gameId and gameDetail come from the arguments or the saved state, and bindGameDetail
 * fills the views from gameDetail. refreshDownloadAction maps the download database row and the
 * ResTaskManager task for the game's appid to the footer's text and progress. Event callbacks and
 * receivers are added in onCreate and removed in onDestroy. The static helpers take the fragment
 * as an explicit argument, rely on downloadHelper from onCreate, and gate new downloads through
 * checkDownloadAllowed (login, share, wifi).
 */
package com.welvavan.ui.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.welvavan.AppNavigator;
import com.welvavan.DownloadManager;
import com.welvavan.HTApplication;
import com.welvavan.R;
import com.welvavan.AppConstants;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.data.UserManager;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.framework.base.utils.UtilsFile;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.framework.base.widget.hlistview.HListView;
import com.welvavan.framework.base.widget.roundedImageView.RoundedImageView;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.GameDetailInfo;
import com.welvavan.module.area.GameItemTag;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.module.download.DownloadModule;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.DownFileType;
import com.welvavan.utils.GameActions;
import com.welvavan.utils.NetworkUtils;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.DownloadCheckTask;
import com.welvavan.utils.PatchInfo;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.ConfirmDialog2;

import java.io.File;
import java.util.List;

/**
 * Listener, callback and receiver fields are built in field initializers with this, so they exist
 * before onCreate registers them and onCreateView attaches them, even those declared further down.
 */
public class ResourceDetailFragment extends BaseFragment {
    EditText patchInput;
    Button patchButton;
    Button patchCancelButton;
    private String tongjiPage;
    /**
     * Created in onCreate from the attached activity; every static helper below dereferences it,
     * so none of them may run before onCreate.
     */
    GameFileHandler downloadHelper;
    private ViewSwitcher footerSwitcher;
    private View.OnClickListener favorClickListener = new FavoriteClickListener(this);
    private View.OnTouchListener similarTouchListener = new PhotoTouchListener(this);
    private CallbackHandler libCallback = new DownloadEventHandler(this);
    //下载数据库监听
    public CallbackHandler dbCallback = new DownloadRecordHandler(this);
    private CallbackHandler gameCallback = new GameDetailHandler(this);
    private CallbackHandler taskCallback = new TaskEventHandler(this);
    /**
     * Set to true by deleteDownload and cleared by startDownload and onDownloadRemoved.
     */
    boolean deleting = false;
    private View.OnClickListener deleteClickListener = new DetailFragmentDownloadClickListener(
            this);
    private View.OnClickListener pauseClickListener = new DetailFragmentClickListener(
            this);
    private BroadcastReceiver networkReceiver;
    private View loadLayout;//数据加载的loading

    /**
     * Both are read from the arguments on first creation and from the saved state after
     * recreation; gameDetail stays null until a detail is passed in or bound.
     */
    long gameId;
    /**
     * bindGameDetail replaces it, and onResume and the database callbacks read gameDetail.gameinfo
     * from it.
     */
    GameDetailInfo gameDetail;
    private TextView versionText;
    private TextView languageText;
    private TextView cateText;
    private TextView authorText;
    private RelativeLayout crackDescLayout;

    CheckedTextView descToggle;

    private RelativeLayout descLayout;
    private HListView photoWallList;
    private View appLayout;
    private LinearLayout galleryLayout;
    private TextView crackDescText;
    private TextView languageColumn;
    private TextView cateColumn;
    private TextView downloadActionText;
    private TextView progressHint;
    private ProgressBar downloadProgress;
    private ImageView pauseButton;
    private ImageView deleteButton;
    ImageView favorButton;
    private ImageView shareButton;

    View patchLayout;
    NetImageView patchImage;

    /**
     * Both branches record the download with onDownload, addUrl and reportDownload; they differ in
     * who fetches the file. The warning dialog is shown first, and only the browser branch hides
     * it here; in the in-app branch onDownloadInfoSaved is the method in this class that hides it,
     * once a DownloadInfo with this appid is reported.
     */
    static void downloadNetPan(ResourceDetailFragment fragment, Context context, GameInfo info,
                               String downloadingUrl) {
        fragment.downloadHelper.toggleWarningDialog(true);
        Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, downloadingUrl);
        // The browser is used only when the account asks for it and the business type is a game
        // package or a movie; every other type downloads in-app even if the account prefers the
        // browser.
        if (HTApplication.getAccount().useBrowserDownload()
                && (UtilsEnumBiz.isGameApk(info.businessType) || UtilsEnumBiz.isMovie(info.businessType))) {
            // 交给浏览器下载
            AppConstants.getInstance().onDownload(String.valueOf(info.appid));
            DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(downloadingUrl, info);
            DownloadModule.getInstance().reportDownload(info.appid);
            AppNavigator.openUrlInBrowser(context, downloadingUrl);
            fragment.downloadHelper.toggleWarningDialog(false);
        } else {
            Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, downloadingUrl);
            Activity activity = fragment.getActivity();
            // The toast is skipped when the fragment is detached or its activity is finishing, so
            // a late call does not show it on a dead window.
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, "下载即将开始...", Toast.LENGTH_SHORT).show();
            }
            // downloadingUrl is written onto info before getFileName and startDownload receive it,
            // so both see the link chosen here.
            info.downloadingUrl = downloadingUrl;
            String fileName = GameInfo.getFileName(info);
            fragment.downloadHelper.startDownload(info, fileName, true);
            // Event 534 is sent with the appid as a string, the link and the title, in that order.
            EventNotifyCenter.notifyEvent(GameListEvent.class, 534, String.valueOf(info.appid), downloadingUrl,
                    info.getAppTitle());
            AppConstants.getInstance().onDownload(String.valueOf(info.appid));
            DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(downloadingUrl, info);
            DownloadModule.getInstance().reportDownload(info.appid);
        }
    }

    /**
     * Does nothing unless a database row exists for the appid and the task found by that row's URL
     * and file type has a download record. A running record is paused; a paused one is restarted
     * only after checkDownloadAllowed passes. The footer is refreshed in both cases.
     */
    static void pauseOrResume(ResourceDetailFragment fragment, GameInfo info) {
        DownloadInfo downloadInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
        if (downloadInfo != null) {
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(downloadInfo.downloadingUrl,
                    info.downFileType);
            if (taskInfo != null && taskInfo.record != null) {
                info.downloadingUrl = downloadInfo.downloadingUrl;
                if (!taskInfo.record.pause) {
                    ResTaskManager.getInstance().pauseTask(taskInfo);
                } else if (fragment.checkDownloadAllowed(info, true)) {
                    fragment.downloadHelper.startDownload(info, GameInfo.getFileName(info), false);
                }
                fragment.refreshDownloadAction(info);
            }
        }
    }

    /**
     * Hands the URL to downloadHelper and then redraws the footer from the new database and task
     * state.
     */
    static void downloadLocal(ResourceDetailFragment fragment, GameInfo info, String url) {
        fragment.downloadHelper.downloadLocal(info, url);
        fragment.refreshDownloadAction(info);
    }

    /**
     * Only acts when a database row exists for the appid. It marks the fragment as deleting, shows
     * the tip dialog, asks ResTaskManager to delete a task built from the row's URL, the file name
     * and the file type, and then clears the framework download record.
     */
    static void deleteDownload(ResourceDetailFragment fragment, GameInfo info, boolean flag) {
        if (info != null) {
            Logger.debug("ResourceDetailFragment", "delete file ever download");
            DownloadInfo downloadInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
            if (downloadInfo != null) {
                fragment.deleting = true;
                fragment.downloadHelper.toggleTipDialog(true);
                ResTaskInfo taskInfo = ResTaskInfoFactory.create();
                taskInfo.url = downloadInfo.downloadingUrl;
                taskInfo.fileName = GameInfo.getFileName(info);
                taskInfo.type = info.downFileType;
                ResTaskManager.getInstance().deleteTask(taskInfo);
                // The framework download manager is written out in full because
                // com.welvavan.DownloadManager is imported under the same simple name.
                DownloadRecord record = com.welvavan.framework.DownloadManager.getInstance().getRecord(downloadInfo.downloadingUrl);
                if (record != null) {
                    // With a record, the partial or finished file at the record's dir and name is
                    // removed from disk before the record itself.
                    File file = new File(record.dir, record.name);
                    if (file.exists()) {
                        file.delete();
                    }
                    com.welvavan.framework.DownloadManager.getInstance().removeRecord(downloadInfo.downloadingUrl);
                } else {
                    // Only the path without a framework record removes the database row here;
                    // onDownloadRemoved removes it when the removed URL matches the row.
                    DownloadDbHelper.getInstance().removeDownloadInfo(info.appid);
                }
            }
        }
    }

    /**
     * GameFileHandler.getLocalUrl is the handler's static method, not this class's
     * getLocalUrl(fragment, info). The check task gets a VerifyCallback bound to this fragment
     * plus the request's URL and stage, and the loading dialog is shown right after start()
     * returns.
     */
    static void startResourceRequest(ResourceDetailFragment fragment, PatchInfo request) {
        GameInfo info = request.gameInfo;
        String path = GameFileHandler.getLocalUrl(info);
        VerifyCallback callback = new VerifyCallback(fragment, (byte) 0);
        new DownloadCheckTask(callback, path, request, request.url, request.stage).start();
        fragment.downloadHelper.toggleLoadingDialog(true);
    }

    /**
     * Decides in order: a true result from uninstallOldVersion ends here; a finished task is
     * opened; a refused checkDownloadAllowed ends here; online resources open in the browser;
     * otherwise a cloud link, a fresh local download, a new task for a known URL, or a restart of
     * a stopped task. The warning dialog is hidden on the first three exits only.
     */
    static void startDownload(ResourceDetailFragment fragment, GameInfo info) {
        // Clearing the flag first means a new download attempt always overrides an unfinished
        // delete.
        fragment.deleting = false;
        if (fragment.downloadHelper.uninstallOldVersion(info)) {
            fragment.downloadHelper.toggleWarningDialog(false);
        } else {
            DownloadInfo downloadInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
            ResTaskInfo taskInfo;
            boolean finished;
            // The assignment inside the condition binds taskInfo only when a database row exists;
            // the finished branch runs only when that task's state is SUCC.
            if (downloadInfo != null
                    && (taskInfo = ResTaskManager.getInstance().getTaskInfo(downloadInfo.downloadingUrl,
                    info.downFileType)) != null
                    && taskInfo.state == ResTaskInfo.State.SUCC.ordinal()) {
                // 已下载完成则直接安装
                File file;
                // For type 5 the file is located through filePath. Every other type uses the
                // download record's dir and name.
                if (taskInfo.type == 5) {
                    file = new File(taskInfo.filePath);
                } else {
                    file = taskInfo.record == null ? null : new File(taskInfo.record.dir, taskInfo.record.name);
                }
                // The file is opened only when the record exists, is in the COMPLETION state and
                // the file is still on disk; a SUCC task whose file is gone still counts as
                // finished and only hides the dialog.
                if (taskInfo.record != null
                        && taskInfo.record.state == DownloadRecord.State.COMPLETION.state
                        && file.exists()) {
                    fragment.downloadHelper.openGameFile(fragment.getActivity(), file, info);
                }
                finished = true;
            } else {
                finished = false;
            }
            if (finished) {
                fragment.downloadHelper.toggleWarningDialog(false);
            } else if (!fragment.checkDownloadAllowed(info, false)) {
                fragment.downloadHelper.toggleWarningDialog(false);
            } else if (info.businessType == UtilsEnumBiz.ONLINE.getIndex()) {
                if (info.onlineurl != null) {
                    AppNavigator.openUrlInBrowser(fragment.getActivity(), info.onlineurl.url);
                    AppConstants.getInstance().trackOnlineOpen(info.onlineurl.url);
                }
            } else {
                DownloadInfo savedInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
                // Cloud links win over the local URL: several links open the menu, a single empty
                // one reports the resource as withdrawn, and a single one with no database row
                // starts a cloud download. A single link with a row falls through to resume the
                // existing download.
                if (!CollectionUtils.isEmpty(info.clouddownlist)) {
                    if (info.clouddownlist.size() != 1) {
                        fragment.showCloudMenu(info);
                        return;
                    }
                    String url = info.clouddownlist.get(0).url;
                    if (CollectionUtils.isEmpty(url)) {
                        Toast.makeText(fragment.getActivity(), "该资源已经下架。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (savedInfo == null) {
                        GameFileHandler.startCloudDownload(fragment.getActivity(), info, url);
                        return;
                    }
                }
                // A movie with no cloud links is reported as withdrawn and never tries the local
                // URL.
                if (DownFileType.isMovie(info.downFileType) && CollectionUtils.isEmpty(info.clouddownlist)) {
                    Toast.makeText(fragment.getActivity(), "该资源已经下架。", Toast.LENGTH_SHORT).show();
                } else {
                    // With no database row the only source is localurl, and a null localurl or a
                    // null url in it shows the withdrawn toast without refreshing.
                    if (savedInfo == null) {
                        if (info.localurl == null) {
                            Toast.makeText(fragment.getActivity(), "该资源已经下架。", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (info.localurl.url == null) {
                            Toast.makeText(fragment.getActivity(), "该资源已经下架。", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String url = info.localurl.url;
                        fragment.downloadHelper.downloadLocal(info, url);
                    } else {
                        ResTaskInfo savedTask = ResTaskManager.getInstance()
                                .getTaskInfo(savedInfo.downloadingUrl, info.downFileType);
                        info.downloadingUrl = savedInfo.downloadingUrl;
                        // A known URL with no task gets a new task. The space check reserves 1.3
                        // times pageSize: a pageSize of 100,000,000 needs getAvailableSize to
                        // report at least 130,000,000.
                        if (savedTask == null) {
                            // 预留1.3倍的空间
                            if (UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir())
                                    < (long) (info.pageSize * 1.3F)) {
                                Toast.makeText(fragment.getActivity(), "下载空间不足，请清理空间后重试",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            ResTaskInfo newTask = ResTaskInfoFactory.create();
                            newTask.url = info.downloadingUrl;
                            if (info.localurl != null) {
                                // A localurl with a null url stores an empty string, while a null
                                // localurl leaves the factory's value untouched.
                                newTask.localUrl = info.localurl.url == null ? "" : info.localurl.url;
                            }
                            newTask.fileName = GameInfo.getFileName(info);
                            newTask.type = info.downFileType;
                            newTask.title = info.getAppTitle();
                            newTask.originalName = info.filename;
                            ResTaskManager.getInstance().startTask(newTask);
                            return;
                        }
                        // Only the part still to download is reserved when the record's error does
                        // not force a restart. Example: pageSize 100,000,000 with progress
                        // 40,000,000 needs (60,000,000 × 1.3) = 78,000,000 free; if needsRestart
                        // is true, the full 130,000,000 is needed.
                        if (UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir())
                                < (long) ((info.pageSize - (savedTask.record != null
                                && !DownloadErrorUtils.needsRestart(savedTask.record.error)
                                ? savedTask.record.progress : 0L)) * 1.3F)) {
                            Toast.makeText(fragment.getActivity(), "下载空间不足，请清理空间后重试",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only deleted, paused or not-yet-unpacked tasks are restarted; tasks in
                        // any other state are left running as they are, and the footer is still
                        // refreshed below.
                        if (savedTask.state == ResTaskInfo.State.FILE_DELETE.ordinal()
                                || savedTask.state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal()
                                || savedTask.state == ResTaskInfo.State.UNZIP_NOT_START.ordinal()) {
                            if (info.localurl != null) {
                                savedTask.localUrl = info.localurl.url == null ? "" : info.localurl.url;
                            }
                            savedTask.title = info.getAppTitle();
                            savedTask.originalName = info.filename;
                            ResTaskManager.getInstance().startTask(savedTask);
                        }
                    }
                    // Reached after the local download and after the task branch without an early
                    // return; the early returns above leave the footer as it was.
                    fragment.refreshDownloadAction(info);
                }
            }
        }
    }

    /**
     * A non-null result is the local URL for the caller to download. Null means there is nothing
     * to download, or the cloud path was already handled here: a single cloud link starts
     * immediately, or is reported withdrawn when empty, and several open the menu.
     */
    static String getLocalUrl(ResourceDetailFragment fragment, GameInfo info) {
        // A missing localurl is treated as an empty string, so only the cloud list can still
        // produce a result.
        String url;
        if (info.localurl == null) {
            url = "";
        } else {
            url = info.localurl.url;
        }
        // Example: no cloud links and a local URL yields that URL; no cloud links and no local URL
        // yields null; any cloud link yields null after the cloud handling below.
        if (CollectionUtils.isEmpty(info.clouddownlist) && CollectionUtils.isEmpty(url)) {
            url = null;
        } else if (!CollectionUtils.isEmpty(info.clouddownlist)) {
            if (info.clouddownlist.size() == 1) {
                if (CollectionUtils.isEmpty(info.clouddownlist.get(0).url)) {
                    Toast.makeText(fragment.getActivity(), "该资源已经下架。", Toast.LENGTH_SHORT).show();
                } else {
                    GameFileHandler.startCloudDownload(fragment.getActivity(), info, info.clouddownlist.get(0).url);
                }
                url = null;
            } else {
                fragment.showCloudMenu(info);
                url = null;
            }
        }
        return url;
    }

    /**
     * These argument keys must match the ones read in onCreate and written in onSaveInstanceState.
     * GAME_DETAIL is not put here; the pager adapter adds it once the detail has arrived.
     */
    public static ResourceDetailFragment newInstance(long id,
                                                        String tongjiPage) {

        // Only GAME_ID and TONGJI_PAGE are set here, so onCreate reads a null gameDetail until the
        // arguments get GAME_DETAIL.
        ResourceDetailFragment fragment = new ResourceDetailFragment();
        Bundle arg = new Bundle();
        arg.putLong("GAME_ID", id);
        arg.putString("TONGJI_PAGE", tongjiPage);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network receiver is built here rather than in a field initializer, so it is created
        // fresh with each onCreate just before it is registered.
        networkReceiver = new FavoriteStateReceiver(this, (byte) 0);

        // The four event callbacks and three receivers added here are removed in onDestroy; a
        // registration added here without its removal there keeps the fragment reachable after it
        // is destroyed.
        EventNotifyCenter.add(GameListEvent.class, gameCallback);
        EventNotifyCenter.add(DbRecordEvent.class, libCallback);
        EventNotifyCenter.add(DbEventKey.class, dbCallback);
        EventNotifyCenter.add(ControllerBase.class,
                taskCallback);
        ReceiverRegistry.registerPauseReceiver(pauseReceiver);
        ReceiverRegistry.registerTaskReceiver(taskReceiver);
        ReceiverRegistry.registerNetworkReceiver(networkReceiver);
        // Without saved state the arguments are used; after recreation GAME_ID and GAME_DETAIL
        // come from onSaveInstanceState instead.
        if (savedInstanceState == null) {
            gameId = getArguments().getLong("GAME_ID");
            gameDetail = getArguments().getParcelable("GAME_DETAIL");
        } else {
            gameId = savedInstanceState.getLong("GAME_ID");
            gameDetail = savedInstanceState.getParcelable("GAME_DETAIL");
        }
        downloadHelper = new GameFileHandler(getActivity());

        // tongjiPage is always read from the arguments because onSaveInstanceState does not store
        // it, and a fragment keeps its arguments across recreation.
        this.tongjiPage = getArguments().getString("TONGJI_PAGE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(gameCallback);
        EventNotifyCenter.remove(libCallback);
        EventNotifyCenter.remove(dbCallback);
        EventNotifyCenter.remove(taskCallback);

        ReceiverRegistry.unregisterReceiver(pauseReceiver);
        ReceiverRegistry.unregisterReceiver(taskReceiver);
        ReceiverRegistry.unregisterReceiver(networkReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back; gameDetail is a Parcelable and may be saved
        // as null.
        outState.putLong("GAME_ID", gameId);
        outState.putParcelable("GAME_DETAIL", gameDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are looked up on every view creation, so the fields always point to the
        // current view tree after the view is recreated.
        View root = inflater.inflate(R.layout.fragment_resource_detail, container, false);
        versionText = (TextView) root.findViewById(R.id.tv_version);
        languageText = (TextView) root.findViewById(R.id.tv_language);
        cateText = (TextView) root.findViewById(R.id.tv_cate);
        authorText = (TextView) root.findViewById(R.id.tv_author);
        crackDescLayout = (RelativeLayout) root.findViewById(R.id.rly_crackdesc);
        languageColumn = (TextView) root.findViewById(R.id.column_language);
        cateColumn = (TextView) root.findViewById(R.id.column_cate);
        crackDescText = (TextView) root.findViewById(R.id.tv_crackdesc);
        descLayout = (RelativeLayout) root.findViewById(R.id.rly_desc);
        descToggle = (CheckedTextView) root.findViewById(R.id.tv_desc);
        descToggle.setOnClickListener(new DetailFragmentExpandClickListener(
                this));
        photoWallList = (HListView) root.findViewById(R.id.photoWall);
        appLayout = root.findViewById(R.id.app_layout);
        // Hidden until bindGameDetail finds at least one similar item.
        appLayout.setVisibility(View.GONE);
        galleryLayout = (LinearLayout) root.findViewById(R.id.id_gallery);

        footerSwitcher = (ViewSwitcher) root.findViewById(R.id.footer);
        downloadActionText = (TextView) root.findViewById(R.id.tv_download_action);
        // progressHint shares pauseClickListener with pauseButton, and refreshDownloadAction sets
        // its listener to null for states where tapping it should do nothing.
        downloadActionText.setOnClickListener(actionClickListener);
        progressHint = (TextView) root.findViewById(R.id.progress_hint);
        downloadProgress= (ProgressBar) root.findViewById(R.id.progress_download);
        progressHint.setOnClickListener(pauseClickListener);
        favorButton = (ImageView) root.findViewById(R.id.iv_favor);
        favorButton.setOnClickListener(favorClickListener);
        // The tag holds the current favorite flag as a Boolean; setFavor keeps it in step with the
        // icon.
        favorButton.setTag(false);

        shareButton = (ImageView) root.findViewById(R.id.iv_share);
        pauseButton = (ImageView) root.findViewById(R.id.AppInfoDownPause);
        deleteButton = (ImageView) root.findViewById(R.id.AppInfoDownDelete);
        pauseButton.setOnClickListener(pauseClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        shareButton.setOnClickListener(new OpenGameClickListener(this));

        //如果已经登录,则判断是否已收藏
        if (UserManager.getInstance().isLoggedIn()) {
            // While logged in, the button is disabled before the favorite query for gameId is
            // sent.
            favorButton.setEnabled(false);
            FavorManager.getInstance().queryFavor(gameId);
        }

        loadLayout = root.findViewById(R.id.rly_load);

        patchLayout = root.findViewById(R.id.rly_patch);
        patchImage = (NetImageView) root.findViewById(R.id.iv_patch);
        patchInput= (EditText) root.findViewById(R.id.tv_patch);
        patchButton = (Button) root.findViewById(R.id.btn_patch);
        patchCancelButton = (Button) root.findViewById(R.id.btn_patchcancle);

        // The detail arrives before the pager creates this page, so it is shown from the arguments
        // (or the saved state).
        if (gameDetail != null) {
            // Binding here covers both a detail from the arguments and one restored from saved
            // state.
            bindGameDetail(gameDetail);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while the page was hidden, such as the
        // package being installed or a task finishing.
        if(gameDetail != null) {
            refreshDownloadAction(gameDetail.gameinfo);
        }
    }

    public final void setFavor(boolean flag) {
        // The tag is updated before the icon so the tag and the icon always agree.
        favorButton.setTag(flag);
        if (flag) {
            favorButton.setImageResource(R.drawable.ic_down_favor_selected);
        } else {
            favorButton.setImageResource(R.drawable.ic_down_favor);
        }
    }

    /**
     * A null detail is ignored. The string fields appversion, applanguage, categoryname, username,
     * appcrackdesc and appdesc are trimmed without a null check, so they must be non-null.
     */
    public final void bindGameDetail(GameDetailInfo gameDetail) {
        if (gameDetail != null) {
            this.gameDetail = gameDetail;
            if (gameDetail.gameinfo.appversion.trim().length() > 0) {
                versionText.setText(gameDetail.gameinfo.appversion.trim());
            } else {
                // An empty version shows the word for unknown instead of hiding the row.
                versionText.setText("未知");
            }
            if(gameDetail.gameinfo.applanguage.trim().length() > 0) {
                languageText.setText(gameDetail.gameinfo.applanguage.trim());
            } else {
                // An empty language hides both the value and its column label; category below
                // works the same way.
                languageText.setVisibility(View.GONE);
                languageColumn.setVisibility(View.GONE);
            }

            if(gameDetail.gameinfo.categoryname.trim().length() > 0) {
                cateText.setText(gameDetail.gameinfo.categoryname.trim());
            } else {
                cateText.setVisibility(View.GONE);
                cateColumn.setVisibility(View.GONE);
            }

            if(gameDetail.gameinfo.username.trim().length() > 0) {
                authorText.setText(gameDetail.gameinfo.username.trim());
                authorText.setVisibility(View.VISIBLE);
            } else {
                authorText.setVisibility(View.GONE);
            }
            //如果有破解信息就显示破解信息
            if(gameDetail.gameinfo.appcrackdesc.trim().length() > 0) {
                crackDescLayout.setVisibility(View.VISIBLE);//显示
                crackDescText.setText(Html.fromHtml(gameDetail.gameinfo.appcrackdesc.trim()));//展示破解信息
            }

            // extract360 on gameinfo is overwritten only when ProgressFormatter finds a value in
            // the crack notes, so an earlier value survives a null result.
            String t360 = ProgressFormatter.extract360(gameDetail.gameinfo.appcrackdesc.trim());
            if(t360!=null){
                gameDetail.gameinfo.extract360 = t360;
            }
            if(gameDetail.gameinfo.appdesc.trim().length() > 0) {
                descLayout.setVisibility(View.VISIBLE);
                descToggle.setText(Html.fromHtml(gameDetail.gameinfo.appdesc.trim()));
            }

            List<String> photoUrls = gameDetail.gameinfo.imageresource;
            HListView photoWall = photoWallList;
            // With screenshots, a fresh adapter and click listener are set on each bind; with none
            // the wall is hidden.
            if (photoUrls.size() > 0) {
                photoWall.setVisibility(View.VISIBLE);
                PhotoAdapter adapter = new PhotoAdapter(getActivity());
                photoWall.setAdapter(adapter);
                adapter.setPhotoUrls(photoUrls);
                photoWall.setOnItemClickListener(new PhotoClickListener(
                        this, photoUrls));
            } else {
                photoWall.setVisibility(View.GONE);
            }
            List<GameItemTag> infos = gameDetail.similarList;
            Logger.debug(this,"setAppInfos infos = "+(infos == null ? 0 : infos.size()));
            if (infos != null && infos.size() > 0) {
                appLayout.setVisibility(View.VISIBLE);
                // Each similar item adds one inflated view to galleryLayout, and this method does
                // not clear galleryLayout first.
                for (GameItemTag item : infos) {
                    LinearLayout g = galleryLayout;
                    View v = LayoutInflater.from(getActivity()).inflate(
                            R.layout.fragment_app_recommend, null,
                            false);

                    RoundedImageView image = (RoundedImageView) v
                            .findViewById(R.id.image);
                    TextView title = (TextView) v.findViewById(R.id.app_name);

                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);
                    // Four thumbnails fit across the screen less 14 dp of margin each. Example:
                    // 1080 px wide at density 3 gives 1080 / 4 − 42 = 228 px per square image.
                    int width = (int) (dm.widthPixels / 4 - TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    14.0F, dm));
                    image.setLayoutParams(new LinearLayout.LayoutParams(
                            width, width));

                    title.setText(item.getAppTitle());
                    image.setImageUrl(item.applogo,
                            ImageConfig.getInstance().getImageLoader());
                    // The item is stored as the tag so the shared touch listener can tell which
                    // similar game was touched.
                    image.setTag(item);
                    image.setOnTouchListener(similarTouchListener);
                    g.addView(v);
                }
            }

            // The same GameInfo object, carrying tongjiPage, is tagged on all four footer views,
            // so each click listener gets the current game from its view.
            gameDetail.gameinfo.tongjiPage = tongjiPage;
            downloadActionText.setTag(gameDetail.gameinfo);
            pauseButton.setTag(gameDetail.gameinfo);
            progressHint.setTag(gameDetail.gameinfo);
            deleteButton.setTag(gameDetail.gameinfo);
            refreshDownloadAction(gameDetail.gameinfo);
        }
    }

    /**
     * Checks, in order, a withdrawn movie, an online resource, an installed package, then the
     * download database row and the ResTaskManager task. The switcher shows child 1 for task
     * states that display progress and child 0 for states that set downloadActionText.
     */
    protected final void refreshDownloadAction(final GameInfo info) {
        if ((info.businessType == UtilsEnumBiz.MOVIE.getIndex())
                && CollectionUtils.isEmpty(info.clouddownlist)) {
            downloadActionText.setText("资源已下架");
            // The click listener is removed so that tapping the withdrawn label does nothing; the
            // switcher is left on whichever child it showed.
            downloadActionText.setOnClickListener(null);
        } else if (info.businessType == UtilsEnumBiz.ONLINE.getIndex()) {
            footerSwitcher.setDisplayedChild(0);
            downloadActionText.setText("打开");
            downloadActionText.setTextColor(getResources().getColorStateList(R.color.progress_text_open));
            // Level 2 and the open text color go together for the open state; installed and
            // finished non-package tasks use the same pair below.
            downloadActionText.getBackground().setLevel(2);
        } else if (PackageUtils.isInstalled(getActivity(), info.packname)) {
            footerSwitcher.setDisplayedChild(0);
            // needUpdate compares the installed package with info.versionCode; the update label
            // keeps the current background level and color.
            if (PackageUtils.needUpdate(getActivity(), info.packname, info.versionCode)) {
                downloadActionText.setText("更新");
            } else {
                downloadActionText.setText("打开");
                downloadActionText.getBackground().setLevel(2);
                downloadActionText.setTextColor(getResources().getColorStateList(R.color.progress_text_open));
            }
        } else {
            DownloadDbHelper downloadDb = DownloadDbHelper.getInstance();
            DownloadInfo dlInfo = downloadDb.getDownloadInfo(info.appid);
            if (dlInfo == null) {
                // appsize is put in as is, so an appsize of 35 shows "下载(35MB)".
                downloadActionText.setText("下载(" + info.appsize + "MB)");
                footerSwitcher.setDisplayedChild(0);
            } else {
                String key = dlInfo.downloadingUrl;
                final ResTaskInfo newInfo = ResTaskManager.getInstance().getTaskInfo(key,
                        info.downFileType);
                if (newInfo != null) {
                    footerSwitcher.setDisplayedChild(1);
                    // Error state. Whatever the record holds, both branches below end with the
                    // retry label and an empty bar, so the progress drawn just before is replaced;
                    // they differ only in the toast.
                    if (newInfo.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
                        DownloadRecord recordinfo = newInfo.record;
                        Logger.debug("ResourceDetailFragment","reloadProgress when error = "+(recordinfo == null ? null : recordinfo.error));
                        pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_download_con_selector));
                        if (recordinfo != null && recordinfo.total > 0L) {
                            showDownloadProgress(recordinfo);
                            progressHint.setText("下载失败");
                        }
                        // A network error asks the user to continue; any other error, or a null
                        // record, asks them to delete and download again. The toast shows on every
                        // refresh while the task stays in this state.
                        if (recordinfo != null && DownloadErrorUtils.isNetworkError(recordinfo.error)) {
                            Toast.makeText(getActivity(),"下载中断啦，请继续下载",Toast.LENGTH_SHORT).show();
                            progressHint.setText("重试");
                            resetProgress();
                        } else {
                            Toast.makeText(getActivity(),"出错啦, 请删除后重新下载",Toast.LENGTH_SHORT).show();
                            progressHint.setText("重试");
                            resetProgress();
                        }
                    } else if (newInfo.state == ResTaskInfo.State.INIT
                                .ordinal()
                            || newInfo.state == ResTaskInfo.State.WAITING
                            .ordinal()
                            || newInfo.state == ResTaskInfo.State.PREPARE
                            .ordinal()
                            || newInfo.state == ResTaskInfo.State.DOWNLOAD_START
                            .ordinal()) {
                        Logger.debug("ResourceDetailFragment", "reloadProgress when init ");
                        pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_download_pause_selector));
                        DownloadRecord recordinfo = newInfo.record;
                        if (recordinfo == null) {
                            progressHint.setText("任务等待中...");
                            resetProgress();
                        } else if (recordinfo.total != 0) {
                            if (recordinfo.progress == 0) {
                                progressHint.setText("任务等待中...");
                            }
                            showDownloadProgress(recordinfo);
                        } else {
                            progressHint.setText("任务等待中...");
                            resetProgress();
                        }
                    } else if (newInfo.state == ResTaskInfo.State.DOWNLOAD_PAUSE
                            .ordinal()) {
                        DownloadRecord recordinfo = newInfo.record;
                        Logger.debug("ResourceDetailFragment", "reloadProgress when pause ");
                        pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_download_con_selector));
                        if (recordinfo == null) {
                            progressHint.setText("已暂停");
                            resetProgress();
                        } else if (recordinfo.total > 0L) {
                            // A paused record with a known total keeps its bar at the downloaded
                            // amount and labels the hint as continue.
                            downloadProgress.setMax((int) recordinfo.total);
                            downloadProgress.setProgress((int) recordinfo.progress);
                            progressHint.setText("继续");
                        } else {
                            progressHint.setText("已暂停");
                            resetProgress();
                        }
                    } else if (newInfo.state == ResTaskInfo.State.FILE_DELETE
                            .ordinal()) {
                        Logger.debug("ResourceDetailFragment", "reloadProgress when file not exist ");
                        // A deleted file drops back to the plain action label with background
                        // level 0 and opaque white text.
                        downloadActionText.setText("文件已删除，请重新下载");
                        downloadActionText.getBackground().setLevel(0);
                        downloadActionText.setTextColor(0xFFFFFFFF);
                        footerSwitcher.setDisplayedChild(0);
                    } else if (newInfo.state == ResTaskInfo.State.UNZIP_NOT_START
                            .ordinal()) {
                        Logger.debug("ResourceDetailFragment", "reloadProgress when hpk file not start unzip ");
                        footerSwitcher.setDisplayedChild(0);
                        downloadActionText.setText("解压安装");
                        downloadActionText.getBackground().setLevel(1);
                        // The hint's listener is removed for the not-yet-unpacked state;
                        // onCreateView is the only place here that sets it again.
                        progressHint.setOnClickListener(null);
                    } else if (newInfo.state == ResTaskInfo.State.UNZIP_START
                            .ordinal()) {
                        footerSwitcher.setDisplayedChild(1);
                        progressHint.setText("解压开始");
                    } else if (newInfo.state == ResTaskInfo.State.UNZIP_PROGRESSING
                            .ordinal()) {
                        // Nothing is updated until the unpack total is known. Example: progress 30
                        // of total 120 gives (30 / 120 × 100) = 25, shown as "解压(25%)"; the float
                        // cast keeps the division from truncating to 0.
                        if (newInfo.unzipProgress.total > 0L) {
                            pauseButton.setVisibility(View.INVISIBLE);
                            deleteButton.setVisibility(View.INVISIBLE);
                            String s = "解压("
                                    + (int) ((float) newInfo.unzipProgress.progress
                                    / newInfo.unzipProgress.total * 100)
                                    + "%)";

                            progressHint.setText(s);
                            pauseButton.setVisibility(View.INVISIBLE);
                            deleteButton.setVisibility(View.INVISIBLE);

                            downloadProgress.setProgress((int) newInfo.unzipProgress.progress);
                            downloadProgress.setMax((int) newInfo.unzipProgress.total);
                        }
                    } else if (newInfo.state == ResTaskInfo.State.SUCC
                            .ordinal()) {
                        Logger.debug("ResourceDetailFragment", "reloadProgress when COMPLETION ");
                        progressHint.setOnClickListener(null);
                        // File types 0 and 5 get the install label at level 1; every other type
                        // gets the open label and color.
                        if ((newInfo.type == 0)
                                || newInfo.type == 5) {
                            downloadActionText.setText("安裝");
                            downloadActionText.getBackground().setLevel(1);
                        } else {
                            downloadActionText.setText("打开");
                            downloadActionText.getBackground().setLevel(2);
                            downloadActionText.setTextColor(getResources().getColorStateList(R.color.progress_text_open));
                        }
                        footerSwitcher.setDisplayedChild(0);
                    } else {
                        // Any other state is treated as a running download: progress when the
                        // total is known, otherwise the waiting text with an empty bar.
                        DownloadRecord recordinfo = newInfo.record;
                        pauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_download_pause_selector));
                        if (recordinfo != null) {
                            if (recordinfo.total > 0L) {
                                showDownloadProgress(recordinfo);
                            } else {
                                progressHint.setText("任务等待中...");
                                resetProgress();
                            }
                        } else {
                            progressHint.setText("任务等待中...");
                            resetProgress();
                        }
                    }
                } else {
                    // A database row whose URL has no task is shown like a game that was never
                    // downloaded.
                    Logger.debug("ResourceDetailFragment", "reloadProgress when record null ");
                    footerSwitcher.setDisplayedChild(0);
                    downloadActionText.setText("下载(" + info.appsize + "MB)");
                }
            }
        }
    }

    /**
     * Registered in onCreate with ReceiverRegistry.registerPauseReceiver and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver pauseReceiver = new DetailFragmentUnzipReceiver(this);

    private BroadcastReceiver taskReceiver = new DetailFragmentTaskReceiver(this);

    private void showDownloadProgress(DownloadRecord recordinfo) {
        // Multiplying by 1.0f first keeps the division from truncating. Example: 25,000,000 of
        // 100,000,000 gives 25 and the text "下载中25%". Callers only pass records with a non-zero
        // total.
        int progress = (int) (1.0f * recordinfo.progress / recordinfo.total * 100);
        String s = "下载中" + progress + "%";
        progressHint.setText(s);
        downloadProgress.setMax((int) recordinfo.total);
        downloadProgress.setProgress((int) recordinfo.progress);
    }

    Handler uiHandler = new ResourceDetailHandler(this);

    private View.OnClickListener actionClickListener = new DetailFragmentNetworkClickListener(
            this);

    private void resetProgress() {
        // A max of 100 with progress 0 draws an empty bar whatever the earlier max was.
        downloadProgress.setMax(100);
        downloadProgress.setProgress(0);
    }

    final void showCloudMenu(GameInfo item) {
        // The menu lists info.clouddownlist; the selection listener is attached after show() and
        // keeps the menu and the GameInfo for the chosen link.
        CloudDownloadMenu menu = UtilsMenu.createCloudMenu(getActivity(),
                item.clouddownlist);
        menu.show();
        menu.setOnItemSelectListener(new DetailFragmentDialogCallback(this,
                menu, item));
    }

    public final void onDownloadRemoved(String url) {
        // 只有该链接的任务被删除才删除下载记录
        DownloadDbHelper downloadDb = DownloadDbHelper.getInstance();
        // gameDetail must already be bound, since the appid comes from gameDetail.gameinfo.
        DownloadInfo info = downloadDb.getDownloadInfo(gameDetail.gameinfo.appid);
        if (info != null && TextUtils.equals(info.downloadingUrl, url)) {
            DownloadDbHelper.getInstance().removeDownloadInfo(info.appid);
        }
        // The flag is cleared even when the URL did not match, ending the delete started by
        // deleteDownload.
        deleting = false;
        // The footer is redrawn only while resumed; otherwise onResume redraws it on return.
        if(isResumed()) {
            refreshDownloadAction(gameDetail.gameinfo);
        }
    }

    public final void onDownloadInfoSaved(DownloadInfo downloadInfo) {
        // Database events arrive for every app, so only the one for this page's appid updates the
        // footer and hides the warning dialog shown by downloadNetPan.
        if (downloadInfo.appid == gameDetail.gameinfo.appid) {
            refreshDownloadAction(gameDetail.gameinfo);
            Logger.info("ResourceDetailFragment", "onSaveDownloadGameInfoCallback...");
            downloadHelper.toggleWarningDialog(false);// 消失
        }
    }

    public final void onDownloadInfoDeleted(long appid) {
        // Hides the tip dialog that deleteDownload shows, but only for this page's appid.
        if (appid == gameDetail.gameinfo.appid) {
            refreshDownloadAction(gameDetail.gameinfo);
            Logger.info("ResourceDetailFragment", "onDelDownloadGameInfoCallback...");
            downloadHelper.toggleTipDialog(false);// 消失
        }
    }

    /**
     * Returns true only when the user is logged in or login is not needed, no share prompt
     * applies, and the network is wifi. Each false path first shows something: the login page, the
     * share prompt, or the wifi prompt, whose listeners get the same GameInfo. Callers stop on
     * false.
     */
    private boolean checkDownloadAllowed(GameInfo i, boolean share) {
        if (i.needlogin && !UserManager.getInstance().isLoggedIn()) {
            AppNavigator.openLoginDefault(getActivity());
        } else if (!share && i.share && ProgressFormatter.isNotEmpty(i.shareurl)
                && !GameActions.isShared(String.valueOf(i.appid))) {//需要分享但是分享链接可用并不曾分享
            ConfirmDialog2 dlg2 = new ConfirmDialog2(
                    getActivity(), new ShareDialogListener(
                    getActivity(), i));
            dlg2.setTitleAndMessage(null,
                    "该资源需要分享后才能下载。开始分享?");
            // Cancel goes on the left and confirm on the right, with no middle button.
            dlg2.setButtons("取消", null, "确定");

            dlg2.show();
        } else if (!NetworkUtils.isWifi(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The positive button passes share and the GameInfo to DownloadConfirmListener; the
            // negative one dismisses via DismissClickListener.
            builder.setMessage("当前没有wifi，是否继续下载？");
            builder.setTitle("提示");
            builder.setPositiveButton("确定",
                    new DownloadConfirmListener(this, share, i));
            builder.setNegativeButton("取消", new DismissClickListener(this));
            builder.show();
        } else {
            return true;
        }
        return false;
    }


}
