/*
 * Boots the app and holds process-wide static state that other components read through static
 * getters and setters. onCreate first tests whether it runs in the package's default process.
 * There it loads config, channel, the stored account, the logging and file framework, download
 * managers and databases, location, analytics, the device-bind receiver and storage paths. Other
 * processes get a lighter setup of config, account, framework, analytics and the SDK initializers.
 * loadChannel sets productName and productKey, which the icon choice and initMiSdk then read, so
 * it must run before both.
 */
package com.welvavan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.FrontiaApplication;
import com.welvavan.audio.AudioLocalCache;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.controller.resource.task.post.PostDownloadTask;
import com.welvavan.data.Account;
import com.welvavan.data.DownloadCount;
import com.welvavan.data.SoInfo;
import com.welvavan.data.UserManager;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.db.DbManager;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.ToolConfig;
import com.welvavan.framework.base.log.LogConfig;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.task.DefaultTaskHandler;
import com.welvavan.framework.base.task.TaskExecutor;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.framework.base.utils.ProcessUtils;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.device.DeviceBindTask;
import com.welvavan.http.device.DeviceUserBindTask;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.home.HomeActivity;
import com.welvavan.utils.AccountStore;
import com.welvavan.utils.ClipboardUtils;
import com.welvavan.utils.ConfigUtils;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.ServiceState;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.Constants;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class HTApplication extends Application
{

    /**
     * Set first in onCreate and null until then, so static callers depend on the Application
     * having been created.
     */
    private static Context appContext;

    public static boolean isDebugMode = false;

    /**
     * Default product, replaced by the product_name manifest meta value in loadChannel when that
     * value is present.
     */
    public static String productName = "floor";
    public static String dbDirName = "hlx";
    /**
     * Download database names; onCreate registers one of these or floorDbName, depending on the
     * package type.
     */
    public static String iccDownloadDbName = "HlxIccDownload.db";
    public static String toolDownloadDbName = "HlxToolDownload.db";
    public static String floorDbName = "HlxFloor.db";
    /** 产品标示 */
    private static String productKey = productName + "_sampleapp";
    /**
     * Shared instance; once it exists, setUserData copies counts into it rather than replacing it.
     */
    private static DownloadCount userData = new DownloadCount(0, 0);
    private static int unreadCount = 0;
    private static MsgCounts msgCounts = null;
    private static long timestamp = 0;
    public static boolean isInitialized = false;

    static final String TAG = HTApplication.class.getSimpleName();
    public static int appIcon;
    private static boolean isReady = false;
    public static String deviceUserId = null;
    /**
     * Filled by saveSoInfo under the keys x86SoMd5, armSoMd5, x86SoUrl and armSoUrl.
     */
    public static HashMap<String, String> soInfoMap = new HashMap<>();

    private static int model = 0;
    public static MiAppInfo appInfo;

    /**
     * Loaded from AccountStore in both onCreate branches, with an empty Account used when none is
     * stored, so getAccount is non-null after onCreate.
     */
    private static Account account = null;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Stored before anything else so AppState and the later initializers can reach a context
        // through getAppContext.
        appContext = getApplicationContext();

        AppState.init(appContext);

        if (isMainProcess())
        {
            ConfigUtils.init(appContext);
            // Must precede the icon choice and initMiSdk, because it sets the productName and
            // productKey they read.
            loadChannel();

            // With no product_name meta value, productName stays floor and floor_app_icon is used;
            // any other value, such as tool, selects tool_app_icon.
            appIcon = productName.equals("floor") ? R.drawable.floor_app_icon : R.drawable.tool_app_icon;
            ResTaskInfoFactory.setAppIcon(appIcon);
            ResTaskInfoFactory.setHomeActivityName(HomeActivity.class.getName());

            account = AccountStore.getInstance().getAccount();
            if (null == account)
            {
                account = new Account();
            }

            UtilsFile.init();
            initFramework();

            DownloadManager.init();

            DownloadDbHelper.init();
            DownloadDbHelper2.init();

            // audio本地缓存初始化
            AudioLocalCache.getInstance();

            // 增加后处理
            ResTaskManager.getInstance().registerHandler(16, PostDownloadTask.class);

            // 按包类型选择下载数据库
            String floorDbName = HTApplication.floorDbName;
            // An ICC game package registers HlxIccDownload.db, a game tools package
            // HlxToolDownload.db, and anything else HlxFloor.db. The local variable shadows the
            // static field, which is left unchanged.
            if (AppNavigator.isIccGamePackage())
            {
                floorDbName = iccDownloadDbName;
            }
            else if (AppNavigator.isGameToolsPackage())
            {
                floorDbName = toolDownloadDbName;
            }
            DbManager.registerCallback(floorDbName);

            ServiceState.init(appContext);
            LocationHelper.getInstance().setProvider(new SystemLocationProvider(appContext));
            AnalyticsManager.getInstance().init(appContext);
            // Only this branch registers the receiver with ReceiverRegistry; onTerminate
            // unregisters it.
            bindDeviceReceiver = new BindDeviceReciver(this);
            ReceiverRegistry.register(bindDeviceReceiver);

            // 初始化小米sdk
            initMiSdk();

            StoragePathManager.init();
        }
        else
        {
            // Static state is separate in each Android process, so secondary processes repeat
            // config, channel, account and framework setup. They skip downloads, databases,
            // location and storage paths.
            ConfigUtils.init(appContext);
            loadChannel();

            account = AccountStore.getInstance().getAccount();
            if (null == account)
            {
                account = new Account();
            }

            UtilsFile.init();
            initFramework();

            AppState.init(appContext);
            AnalyticsManager.getInstance().init(appContext);
            bindDeviceReceiver = new BindDeviceReciver(this);

            // The loop below performs the same pid and process-name check as isMainProcess before
            // push registration.
            if (DeviceUtils.getModel() == Constants.Model.XIAOMI)
            {
                // 判断当前是否为主进程
                boolean isXiaoMiPush = false;
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                String mainProcessName = getPackageName();
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos)
                {
                    if (info.pid == myPid && mainProcessName.equals(info.processName))
                    {
                        isXiaoMiPush = true;
                        break;
                    }
                }
                if (isXiaoMiPush)
                {
                    // The app id and key depend on whether AppState reports the tool app type.
                    MiPushClient.registerPush(this,
                            (AppState.appType == Constants.AppType.TOOL.Value() ? "YOUR_TOOL_MI_APP_ID" : "YOUR_FLOOR_MI_APP_ID"),
                            (AppState.appType == Constants.AppType.TOOL.Value() ? "YOUR_TOOL_MI_APP_KEY" : "YOUR_FLOOR_MI_APP_KEY"));
                }
            }
            
            // 初始化百度Frontia sdk
            FrontiaApplication.initFrontiaApplication(appContext);
            
            // 初始化小米sdk
            initMiSdk();
        }
    }

    /**
     * Channel priority: a channel already saved in AccountStore wins over the UMENG_CHANNEL meta
     * value, which in turn wins over InstallChannel. The result is saved back and becomes
     * productKey. For example, with UMENG_CHANNEL set to tool_xiaomi and nothing saved, productKey
     * becomes tool_xiaomi and initMiSdk acts. A null channel leaves productKey as it was, because
     * setProductKey ignores null.
     */
    private static void loadChannel()
    {

        String channel = ConfigUtils.getMetaValue("UMENG_CHANNEL");
        if (channel == null)
        {
            channel = ConfigUtils.getMetaValue("InstallChannel");
        }
        // 提取channel优先级： 渠道跳转，友盟渠道，安装渠道
        if (null != AccountStore.getInstance().getChannel())
        {
            channel = AccountStore.getInstance().getChannel();
        }
        AccountStore.getInstance().setChannel(channel);
        // 通过渠道来产生唯一key
        setProductKey(channel);

        // product name 读取
        String tempProduct = ConfigUtils.getMetaValue("product_name");
        if (tempProduct != null)
        {
            productName = tempProduct;
        }
    }

    /**
     * Releases the receiver registered in onCreate and clears the field, so a repeated call does
     * nothing.
     */
    @Override
    public void onTerminate()
    {
        super.onTerminate();
        if (bindDeviceReceiver != null)
        {
            ReceiverRegistry.unregisterReceiver(bindDeviceReceiver);
            bindDeviceReceiver = null;
        }
    }

    /**
     * 框架代码
     */
    private void initFramework()
    {
        // AppContext is initialized before the directory setters below, and the tool name picked
        // next becomes the subdirectory.
        AppContext.getInstance().init(this);
        if (AppNavigator.isIccGamePackage())
        {
            ToolConfig.setToolName("iccgame");
        }
        else if (AppNavigator.isGameToolsPackage())
        {
            ToolConfig.setToolName("tool");
        }
        else
        {
            ToolConfig.setToolName("floor");
        }
        
        // For example, a game tools package gets the root sampleapp/tool and writes its logs to
        // sampleapp/tool/logs.
        AppContext.getInstance().setRootDir("sampleapp" + File.separator + ToolConfig.toolName);
        AppContext.getInstance().setLogDir("sampleapp" + File.separator + ToolConfig.toolName + File.separator + "logs");

        LogConfig logConfig = new LogConfig();
        logConfig.useConsole = false;
        logConfig.fileName = "logs.txt";
        logConfig.level = 2;
        // Reads getLogDir, so it must follow setLogDir; output goes to logs.txt at level 2 and not
        // to the console.
        Logger.init(AppContext.getInstance().getLogDir().getAbsolutePath(), logConfig);
        TaskExecutor.getInstance().setHandler(new DefaultTaskHandler());
        ImageConfig.getInstance().init(this);
        Logger.info(this, "------app init------");
        Logger.info(this, "product = %s, version = %s, mainprocess = %b, proces = %s", productName,
                PackageUtils.getVersionName(this), isMainProcess(), ProcessUtils.getProcessName(this, android.os.Process.myPid()));
        Logger.info(this, "--------------------");
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static Account getAccount()
    {
        return account;
    }
    
    public static String getProductName()
    {
        return productName;
    }

    public static String getProductKey()
    {
        // Falls back to floor_sampleapp, the same value the static initializer builds from the
        // default productName.
        return productKey == null ? "floor_sampleapp" : productKey;
    }

    public static void setProductKey(String productKey)
    {
        // Null is ignored, so a missing channel keeps the previous key.
        if (productKey != null)
        {
            HTApplication.productKey = productKey;
        }
    }

    public static DownloadCount getUserData()
    {
        // Recreates a zeroed instance if the shared one was cleared, so callers never receive
        // null.
        if (userData == null)
        {
            userData = new DownloadCount(0, 0);
        }
        return userData;
    }

    /**
     * Copies both counts into the existing object, so references from earlier getUserData calls
     * see the new values. The argument must be non-null once a shared instance exists.
     */
    public static void setUserData(DownloadCount userData)
    {
        if (HTApplication.userData == null)
        {
            HTApplication.userData = userData;
        }
        else
        {
            HTApplication.userData.setFirstCount(userData.getFirstCount());
            HTApplication.userData.setSecondCount(userData.getSecondCount());
        }
    }

    public static int getUnreadCount()
    {
        return unreadCount;
    }

    public static void setUnreadCount(int unreadCount)
    {
        HTApplication.unreadCount = unreadCount;
    }

    public static MsgCounts getMsgCounts()
    {
        return msgCounts;
    }

    public static void setMsgCounts(MsgCounts msgCounts)
    {
        HTApplication.msgCounts = msgCounts;
    }

    public static long getTimestamp()
    {
        return timestamp;
    }

    public static void setTimestamp(long timestamp)
    {
        HTApplication.timestamp = timestamp;
    }

    public static int getModel()
    {
        return model;
    }

    public static void setModel(int model)
    {
        HTApplication.model = model;
    }

    /**
     * Created in onCreate in every process, but registered only in the main process.
     */
    protected BroadcastReceiver bindDeviceReceiver;

    /**
     * Starts a DeviceBindTask when the broadcast carries a cloudUserID extra and a non-zero model.
     * A missing model reads as 0, and the broadcast is then only logged.
     */
    protected static class BindDeviceReciver extends BroadcastReceiver
    {

        final HTApplication application;

        protected BindDeviceReciver(HTApplication application)
        {
            super();
            this.application = application;

        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String cloudUserId = intent.getStringExtra("cloudUserID");
            int model = intent.getIntExtra("model", 0);
            Logger.info(TAG, "BindDeviceReciver %d", model);
            if (cloudUserId != null && model != 0)
            {
                DeviceBindTask t1 = new DeviceBindTask();
                t1.setCloudUserId(cloudUserId);
                t1.setModel(model);
                t1.setDeviceId(ClipboardUtils.getDeviceId());
                t1.setAppType(AppState.appType);
                t1.execute();
            }
        }
    }

    /**
     * Does nothing unless UserManager reports a logged-in user; otherwise it sends this device id
     * and app type in a DeviceUserBindTask.
     */
    public static void bindDeviceUser()
    {
        Logger.info(TAG, "bindDeviceUser ");
        if (UserManager.getInstance().isLoggedIn())
        {
            DeviceUserBindTask t1 = new DeviceUserBindTask();
            t1.setDeviceId(ClipboardUtils.getDeviceId());
            t1.setAppType(AppState.appType);
            t1.execute();

        }
    }

    public static boolean isReady()
    {
        return isReady;
    }

    public static void setReady(boolean isReady)
    {
        HTApplication.isReady = isReady;
    }

    /**
     * Called in both onCreate branches, but only acts when productKey is exactly tool_xiaomi, a
     * value that comes from the channel set in loadChannel.
     */
    private void initMiSdk()
    {
        if (productKey.equals("tool_xiaomi"))
        {
            // 进行小米SDK
            appInfo = new MiAppInfo();
            appInfo.setAppId("YOUR_TOOL_MI_APP_ID");
            appInfo.setAppKey("YOUR_TOOL_MI_APP_KEY");
            appInfo.setOrientation(ScreenOrientation.vertical);
            MiCommplatform.Init(this, appInfo);
        }
    }

    /**
     * Copies only non-null fields, so a field missing from a later SoInfo keeps the value stored
     * by an earlier call; info itself must be non-null.
     */
    public static void saveSoInfo(SoInfo info)
    {
        if (info.getX86SoMd5() != null)
        {
            soInfoMap.put("x86SoMd5", info.getX86SoMd5());
        }
        if (info.getArmSoMd5() != null)
        {
            soInfoMap.put("armSoMd5", info.getArmSoMd5());
            Logger.info("HTApplication", "XYZTEST-- armSoMd5 (%s)", info.getArmSoMd5());
        }
        if (info.getX86SoUrl() != null)
        {
            soInfoMap.put("x86SoUrl", info.getX86SoUrl());
        }
        if (info.getArmSoUrl() != null)
        {
            soInfoMap.put("armSoUrl", info.getArmSoUrl());
        }
    }

    /**
     * Finds this pid in the running-process list and compares its name with the package name,
     * which Android uses as the default process name. A pid absent from the list yields false.
     */
    private boolean isMainProcess()
    {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos)
        {
            if (info.pid == myPid && mainProcessName.equals(info.processName))
            {
                return true;
            }
        }
        return false;
    }
}
