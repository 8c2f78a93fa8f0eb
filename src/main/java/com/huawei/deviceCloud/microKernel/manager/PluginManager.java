package com.huawei.deviceCloud.microKernel.manager;

import android.content.Context;

import com.huawei.deviceCloud.microKernel.PluginException;
import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.core.Plugin;
import com.huawei.deviceCloud.microKernel.core.archive.PluginArchive;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;
import com.huawei.deviceCloud.microKernel.manager.update.PluginListManager;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;
import com.huawei.deviceCloud.microKernel.util.EXLogger;
import com.huawei.deviceCloud.microKernel.util.JsonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads plugin archives into the framework, and checks and downloads a plugin's update. A
 * plugin's archive lives in the plugin folder as "<name>.apk".
 */
public final class PluginManager {
    private static final EXLogger logger = EXLogger.getInstance();
    private static final int FAIL_CANCELLED = 1;
    private static final int FAIL_IO = 2;
    private static PluginManager instance = null;

    private final Context context;
    private final MicroKernelFramework framework;
    PluginListManager listManager;
    private volatile boolean cancelled = false;

    private PluginManager(Context context, MicroKernelFramework framework) {
        this.context = context;
        this.framework = framework;
    }

    public static synchronized PluginManager getInstance(Context context, MicroKernelFramework framework) {
        if (instance == null) {
            instance = new PluginManager(context, framework);
        }
        return instance;
    }

    /**
     * Reads the plugin list and makes the plugin folder; a folder that can't be made throws
     * code 1.
     */
    public void init() throws PluginException {
        listManager = PluginListManager.getInstance(context);
        File dir = new File(listManager.getBaseDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new PluginException("Fail to create plugin dir " + dir, 1, null);
        }
    }

    /**
     * Installs and starts the archive at the path; a plugin name stands for its archive in the
     * plugin folder. A failure is only logged.
     */
    public void loadPlugin(String pluginFilePath) {
        File file = new File(pluginFilePath);
        if (!file.isFile()) {
            file = new File(listManager.getBaseDir(), pluginFilePath + ".apk");
        }
        try {
            String dexDir = context.getDir("plugin_dex", Context.MODE_PRIVATE).getAbsolutePath();
            Plugin plugin = framework.installPlugin(new Plugin(framework, new PluginArchive(file.getAbsolutePath(), dexDir)));
            framework.startPlugin(plugin);
        } catch (PluginException e) {
            logger.e("Fail to load plugin ", pluginFilePath, e);
        }
    }

    /**
     * On a background thread: posts the update check, then tells the notifier of a newer
     * version (with the download to run) or that the local one is recent.
     */
    public void checkSinglePlugin(final String name, Context ctx, final IUpdateNotifier notifier) {
        new Thread(new PluginCheckRunnable(this, name, notifier)).start();
    }

    public void cancelDownload() {
        cancelled = true;
    }

    /**
     * The "<name>.json" that the update check wrote, or null.
     */
    ComponentInfo readUpdate(String name) {
        File file = new File(listManager.getBaseDir(), name + ".json");
        try {
            return file.isFile() ? ComponentInfo.fromJsonObject(JsonUtil.inputStream2Json(new FileInputStream(file))) : null;
        } catch (Exception e) {
            logger.e("Fail to read update info ", file, e);
            return null;
        }
    }

    /**
     * Fetches the new archive into the plugin folder and lists the new version. It takes effect
     * the next time the plugin is loaded.
     */
    void download(ComponentInfo info, IUpdateNotifier notifier) {
        cancelled = false;
        notifier.startDownload(info);
        File tmp = new File(listManager.getBaseDir(), info.getPackageName() + ".tmp");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.getDownloadURL()).openConnection();
            long all = conn.getContentLength();
            long done = 0;
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(tmp);
            } catch (IOException e) {
                in.close();
                conn.disconnect();
                throw e;
            }
            try {
                byte[] buf = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    notifier.downloading(info, all, done);
                }
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
            if (cancelled) {
                tmp.delete();
                notifier.downloadFailed(info, true, FAIL_CANCELLED);
                return;
            }
            File apk = new File(listManager.getBaseDir(), info.getPackageName() + ".apk");
            apk.delete();
            if (!tmp.renameTo(apk)) {
                throw new IOException("Fail to rename " + tmp);
            }
            listManager.updatePlugin(info);
            notifier.downloaded(info);
        } catch (Exception e) {
            logger.e("Fail to download plugin ", info, e);
            tmp.delete();
            notifier.downloadFailed(info, false, FAIL_IO);
        }
    }
}
