/*
 * Hosts a WebView that opens a cloud-drive page from the "open_url" extra and turns downloads from
 * it into app downloads. onCreate configures the WebView, the JavaScript bridge, the chrome and
 * web clients and the header. It also narrows gameInfo.clouddownlist to entries under the
 * BAIDU_CLOUD location. The static helpers take the activity explicitly and take one of two
 * routes. One opens the URL in a browser. The other calls performDownload, which checks free
 * space, registers the file with DownloadManager, ResTaskManager and the download database, then
 * finishes. gameInfo, openUrl, panName and retry survive recreation through the saved-state
 * bundle.
 */
package com.welvavan.ui.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welvavan.DownloadManager;
import com.welvavan.HTApplication;
import com.welvavan.AppNavigator;
import com.welvavan.AppConstants;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.utils.UtilsFile;
import com.welvavan.framework.base.webview.VideoEnabledWebChromeClient;
import com.welvavan.framework.base.webview.VideoEnabledWebView;
import com.welvavan.module.CloudDownloadItem;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.GameInfo.DownloadType;
import com.welvavan.module.download.DownloadModule;
import com.welvavan.request.game.DownloadRequest;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.DownFileType;
import com.welvavan.utils.DownloadCheckTask;
import com.welvavan.utils.NetworkUtils;
import com.welvavan.utils.PatchInfo;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

public class NetPanNewActivity extends HTBaseActivity {
    /**
     * onCreate applies this before the first loadUrl, so every page in this WebView gets it in
     * place of the default.
     */
    private static final String MODIFIED_USER_AGENT = "Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31";

    String panName;
    /**
     * onKeyDown compares this with equals: "false" means the back key steps back in web history,
     * and any other value finishes the activity.
     */
    String exitMode = "false";

    private boolean retry = false;

    private View loadingLayout;
    VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient chromeClient;
    private String openUrl;
    GameInfo gameInfo;

    private DownloadRequest downloadPresenter = new DownloadRequest();

    View patchLayout;
    NetImageView patchImage;
    EditText patchText;
    Button patchButton;
    Button patchCancelButton;

    /**
     * Only performDownload sets this to true, and only after the free-space check passes.
     */
    boolean downloadStarted = false;
    boolean firstLoad = true;

    /**
     * The handler and web client are built during field initialisation, before onCreate has run,
     * so they must not rely on views existing yet.
     */
    Handler handler = new NetPanMessageHandler(this);

    private WebViewClient webViewClient = new NetPanWebViewClient(this);

    // Returns the value of the "filename" parameter of a ';'-separated header, without surrounding quotes.
    static String parseFileName(NetPanNewActivity activity, String header) {
        // Example: for `attachment; filename="a.apk"` the second part trims to `filename="a.apk"`,
        // "=" splits out `"a.apk"` and the quotes are stripped to give a.apk. Only the piece after
        // the first "=" is kept, so `filename=a=b` yields "a". Returns null when no part starts
        // with "filename".
        for (String part : header.split(";")) {
            if (part.trim().startsWith("filename")) {
                String[] pair = part.split("=");
                if (pair.length > 1) {
                    String name = pair[1].trim();
                    if (name.startsWith("\"") && name.endsWith("\"")) {
                        name = name.substring(1, name.length() - 1);
                    }
                    return name;
                }
            }
        }
        return null;
    }

    static void handleNetPanLink(NetPanNewActivity activity, long id, String link) {
        // The link is recorded against the given id before AppConstants is told about the
        // download.
        DownloadModule.getInstance().reportNetPanLink(id, link);
        AppConstants.getInstance().onNetPanDownload();
    }

    static void downloadNetPan(NetPanNewActivity activity, GameInfo info, String downloadingUrl) {
        Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, downloadingUrl);
        // The browser route needs all three: the account prefers browser downloads, the file type
        // is apk or movie, and the business type is browser. Otherwise the download stays in the
        // app with fromWap true.
        if (HTApplication.getAccount().useBrowserDownload()
                && (DownFileType.isApk(info.downFileType) || DownFileType.isMovie(info.downFileType))
                && UtilsEnumBiz.isBrowser(info.businessType)) {
            // This route registers activity.gameInfo with DownloadManager rather than the info
            // parameter.
            AppConstants.getInstance().onDownload(String.valueOf(info.appid));
            DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(downloadingUrl, activity.gameInfo);
            DownloadModule.getInstance().reportDownload(info.appid);
            AppNavigator.openUrlInBrowser(activity, downloadingUrl);
        } else {
            Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, downloadingUrl);
            // downloadingUrl is stored on info first, so the DownloadInfo built in performDownload
            // can carry it.
            info.downloadingUrl = downloadingUrl;
            activity.performDownload(info, GameInfo.getFileName(info), true, info.downloadingUrl);
        }
    }

    // Always starts the download as a web download, whatever fromWap says.
    static void performNetPanDownload(NetPanNewActivity activity, GameInfo info, String fileName, boolean fromWap, String url) {
        activity.performDownload(info, fileName, true, url);
    }

    static void recheckDownload(NetPanNewActivity activity, PatchInfo patchInfo) {
        // The check reuses the page URL and stage kept in patchInfo, while downloadLocalFile
        // always starts at stage 0. A null localurl is sent as an empty string.
        GameInfo info = patchInfo.gameInfo;
        String localUrl = info.localurl == null ? "" : info.localurl.url;
        DownloadCheckCallback callback = new DownloadCheckCallback(activity);
        new DownloadCheckTask(callback, localUrl, patchInfo, patchInfo.pageUrl, patchInfo.stage).start();
        activity.setLoading(true);
    }

    /**
     * The argument is ignored: the call always clears firstLoad and returns false.
     */
    static boolean clearFirstLoad(NetPanNewActivity activity, boolean value) {
        activity.firstLoad = false;
        return false;
    }

    static void downloadLocal(NetPanNewActivity activity, GameInfo info, String downloadingUrl) {
        Logger.info("downloadLocal", "appid(%d) dlink(%s)", info.appid, downloadingUrl);
        // Unlike downloadNetPan, this registers and reports the download before choosing a route,
        // so both branches are recorded. The in-app branch passes fromWap as false.
        AppConstants.getInstance().onDownload(String.valueOf(info.appid));
        DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(downloadingUrl, info);
        DownloadModule.getInstance().reportDownload(info.appid);
        if (HTApplication.getAccount().useBrowserDownload()
                && (DownFileType.isApk(info.downFileType) || DownFileType.isMovie(info.downFileType))
                && UtilsEnumBiz.isBrowser(info.businessType)) {
            AppNavigator.openUrlInBrowser(activity, downloadingUrl);
        } else {
            info.downloadingUrl = downloadingUrl;
            activity.performDownload(info, GameInfo.getFileName(info), false, info.downloadingUrl);
        }
    }

    static void checkNetworkAndDownload(NetPanNewActivity activity) {
        // Offline shows a toast. When connected with an empty clouddownlist, nothing happens.
        // Without wifi a confirm dialog asks first; on wifi the check starts at once.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, "当前没有网络，请稍后重试。", Toast.LENGTH_SHORT).show();
        } else if (!CollectionUtils.isEmpty(activity.gameInfo.clouddownlist)) {
            if (!NetworkUtils.isWifi(activity)) {
                new AlertDialog.Builder(activity)
                        .setMessage("当前没有wifi，是否继续下载？")
                        .setTitle("提示").setPositiveButton("确定", new NetPanNoWifiConfirmListener(activity))
                        .setNegativeButton("取消", new NetPanNoWifiCancelListener(activity)).show();
            } else {
                activity.downloadLocalFile();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_webview);

        // A fresh launch reads intent extras; a recreation reads the same four keys that
        // onSaveInstanceState writes.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            gameInfo = intent.getParcelableExtra("game_info");
            openUrl = intent.getStringExtra("open_url");
            panName = intent.getStringExtra("pan_name");
            retry = intent.getBooleanExtra("retry", false);
        } else {
            gameInfo = savedInstanceState.getParcelable("game_info");
            openUrl = savedInstanceState.getString("open_url");
            panName = savedInstanceState.getString("pan_name");
            retry = savedInstanceState.getBoolean("retry", false);
        }

        webView = (VideoEnabledWebView) findViewById(ViewIds.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the name "Android", which needs JavaScript enabled
        // on the line above.
        webView.addJavascriptInterface(new NetPanJsInterface(this, this), "Android");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setInitialScale(39);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        final View nonVideoLayout = findViewById(ViewIds.nonVideoLayout);
        final ViewGroup videoLayout = (ViewGroup) findViewById(ViewIds.videoLayout);

        final View loadingView = getLayoutInflater().inflate(LayoutIds.view_loading_video, null);
        // The chrome client gets both layouts, the loading view and the WebView so it can switch
        // between the normal and video layouts.
        chromeClient = new NetPanVideoChromeClient(this, nonVideoLayout, videoLayout, loadingView, webView);

        chromeClient.setOnToggledFullscreen(new NetPanFullscreenListener(this));
        webView.setWebChromeClient(chromeClient);

        setLoading(true);
        webView.getSettings().setUserAgentString(MODIFIED_USER_AGENT);

        webView.setDownloadListener(new NetPanDownloadListener(this));
        webView.setWebViewClient(webViewClient);

        // openUrl must be non-null here and again at the startsWith check below.
        webView.loadUrl(openUrl);
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        // Example titles: a null or empty panName gives "网盘". A name containing "360" gives "提取码"
        // plus extract360 when that is non-empty, otherwise "360网盘". Any other name is used as is.
        // The 360 branch reads gameInfo, so gameInfo must be non-null.
        if (panName == null || panName.length() <= 0) {
            setHeaderTitle("网盘");
        } else {
            if (panName.contains("360")) {
                if (gameInfo.extract360 != null && gameInfo.extract360.length() > 0) {
                    setHeaderTitle("提取码" + gameInfo.extract360);
                } else {
                    setHeaderTitle("360网盘");
                }
            } else {
                setHeaderTitle(panName);
                Logger.debug(this, "open the online video, the url is %s", openUrl);
            }
        }

        final ImageButton refresh = (ImageButton) findViewById(ViewIds.sys_header_right_img);
        refresh.setImageResource(DrawableIds.ic_header_refresh);
        refresh.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(new NetPanReloadListener(this));

        final Button back = (Button) findViewById(ViewIds.sys_header_back);
        back.setOnClickListener(new NetPanBackListener(this));

        loadingLayout = findViewById(ViewIds.rly_load);
        patchLayout = findViewById(ViewIds.rly_patch);
        patchImage = (NetImageView) findViewById(ViewIds.iv_patch);
        patchText = (EditText) findViewById(ViewIds.tv_patch);
        patchButton = (Button) findViewById(ViewIds.btn_patch);
        patchCancelButton = (Button) findViewById(ViewIds.btn_patchcancle);

        // The download bar is shown only when the opened page starts with the BAIDU_CLOUD
        // location.
        final boolean baiduOnly = openUrl.startsWith(DownloadType.BAIDU_CLOUD.getLocation());
        findViewById(ViewIds.rly_download).setVisibility(baiduOnly ? View.VISIBLE : View.GONE);
        // Runs after the bar's visibility is decided. gameInfo and its clouddownlist must be
        // non-null, or the loop inside throws.
        filterBaiduCloud();
        findViewById(ViewIds.download).setOnClickListener(new NetPanRetryListener(this));
    }

    @Override
    public void onBackPressed() {
        // The chrome client handles back first, then the web history, and only then the default
        // activity behaviour.
        if (!chromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("game_info", gameInfo);
        outState.putString("open_url", openUrl);
        outState.putString("pan_name", panName);
        outState.putBoolean("retry", retry);
    }

    private void filterBaiduCloud() {
        // Example: three entries with one under the BAIDU_CLOUD location leave a list of one. No
        // matches leave an empty list, and checkNetworkAndDownload then does nothing when online.
        List<CloudDownloadItem> cloudItems = new ArrayList<CloudDownloadItem>();
        for (CloudDownloadItem item : gameInfo.clouddownlist) {
            if (item.url.startsWith(DownloadType.BAIDU_CLOUD.getLocation())) {
                cloudItems.add(item);
            }
        }
        gameInfo.clouddownlist = cloudItems;
    }

    final void downloadLocalFile() {
        final DownloadCheckCallback callback = new DownloadCheckCallback(this);
        final PatchInfo patchInfo = new PatchInfo();
        patchInfo.gameInfo = gameInfo;
        // The check starts at stage 0 with openUrl as the page URL and a PatchInfo holding only
        // gameInfo.
        new DownloadCheckTask(callback, gameInfo.localurl == null ? "" : gameInfo.localurl.url, patchInfo, openUrl, 0).start();
        setLoading(true);
    }

    @Override
    public final void setLoading(boolean isLoading) {
        // loadingLayout is assigned late in onCreate, after onCreate's own setLoading(true), so
        // that first call has no visible effect.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true consumes the key, so onBackPressed is reached for back only when the web
        // history is empty.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (exitMode.equals("false"))
                webView.goBack();
            else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void performDownload(final GameInfo gameInfo, final String filePath, final boolean b, final String useUrl) {
        // This logs gameInfo.downloadingUrl, which can differ from useUrl.
        Logger.info(this, "performDownload gameid(%d) pageSize(%d) url(%s)", gameInfo.appid, gameInfo.pageSize, gameInfo.downloadingUrl);

        final DownloadInfo info = DownloadInfo.getDbInfo(gameInfo);
        info.downloadStatus = 0;
        // fromWap becomes 1 when b is true and 0 otherwise; the record starts with status 0.
        info.fromWap = (b ? 1 : 0);
        info.actualName = filePath;
      
        //检测剩余空间
        StoragePathManager.init();
        // Storage paths are initialised and refreshed before the download directory's free space
        // is read.
        StoragePathManager.refresh();
        final long freeSize = UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir());
        // Example: a pageSize of 100 MB needs 130 MB free, so with 120 MB free only the toast
        // appears and nothing is saved. The float product is truncated to long and compared in the
        // same units as the free-space value.
        if ((long) (gameInfo.pageSize * 1.3f) > freeSize)//若文件大小*1.3大于剩余空间，则提示空间不足
        {
        	Toast.makeText(this, "空间不足了，请清理空间再下载。", Toast.LENGTH_LONG).show();
        }
        else
        {
	        downloadStarted = true;
	        Toast.makeText(this, "后台下载开始...", Toast.LENGTH_SHORT).show();

	        // DownloadManager gets the activity's own gameInfo field, while the task fields below
	        // come from the parameter.
	        DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(useUrl, this.gameInfo);
	        ResTaskInfo curTask = ResTaskInfoFactory.create();
	        curTask.url = useUrl;
	        curTask.localUrl = gameInfo.localurl == null ? "" : gameInfo.localurl.url;
	        curTask.fileName = filePath;
	        curTask.type = gameInfo.downFileType;
	        curTask.title = gameInfo.getAppTitle();
	        curTask.originalName = gameInfo.filename;
	        ResTaskManager.getInstance().addTask(curTask);
	        
	        DownloadDbHelper.getInstance().save(info);
	        // The activity closes only after a started download. When space is short, it stays
	        // open.
	        finish();
       }
    }
}
