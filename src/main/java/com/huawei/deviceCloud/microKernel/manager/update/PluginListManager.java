/*
 * Keeps an in-memory map from package name to ComponentInfo, loaded from pluginList.json in the
 * SDKPlugin folder under the app's files directory, and asks an update server whether newer plugin
 * versions exist. getInstance builds the single instance once, and its constructor fills the map
 * from the file. checkNewVersion replaces the map contents and starts a thread running a
 * PluginUpdateTask built with this manager. postUpdateRequest sends device details plus one entry
 * per mapped plugin to the server, and handleVersionResponse writes a <name>.json record for each
 * component whose server version is higher. savePluginList rewrites only the "plugins" array of
 * the file, keeps its other top-level keys, and refreshes the in-memory map whether or not the
 * save succeeds.
 */
package com.huawei.deviceCloud.microKernel.manager.update;

import android.content.Context;

import com.huawei.deviceCloud.microKernel.PluginException;
import com.huawei.deviceCloud.microKernel.config.Configuration;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;
import com.huawei.deviceCloud.microKernel.util.EXLogger;
import com.huawei.deviceCloud.microKernel.util.FileUtil;
import com.huawei.deviceCloud.microKernel.util.HttpUtil;
import com.huawei.deviceCloud.microKernel.util.JsonUtil;
import com.huawei.deviceCloud.microKernel.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * plugin list manager
 * used to load and save plugin list  from file, and check update info from update server.
 */
public final class PluginListManager {

    /**
     * singleton instance
     */
    private static PluginListManager instance = null;

    /**
     * instance lock
     */
    private static Object instanceLock = new Object();

    /**
     * android context
     */
    public Context context = null;

    /**
     * plugin list
     */
    public Map pluginList = null;

    /**
     * base dir for plugin files
     */
    private final String baseDir;

    /**
     * update server check url
     */
    String checkUrl = Configuration.getCheckUrl();

    /**
     * whether a version check is running
     */
    public boolean checkingVersion = false;

    /**
     * logger
     */
    static final EXLogger logger = EXLogger.getInstance();

    /**
     * check new version task
     */
    private Runnable updateTask = new PluginUpdateTask(this);

    /**
     * constructor
     * @param context2 android context
     */
    private PluginListManager(Context context2) {
        this.context = context2;
        // The trailing separator lets later code append bare file names, giving for example
        // <filesDir>/SDKPlugin/pluginList.json.
        this.baseDir = context.getFilesDir().getAbsolutePath() + File.separator + "SDKPlugin"
                + File.separator;
        try {
            // keeps the checked PluginException catchable here
            if (false) {
                throw (PluginException) null;
            }
            // A missing file gives an empty map rather than an exception, so on first run the
            // manager starts with an empty list.
            this.pluginList = this.loadPluginList();
        } catch (PluginException e) {
            logger.e("Fail to init plugin list from config file");
            this.pluginList = new HashMap();
        }
    }

    /**
     * get the PluginListManager instance
     * @param context2 android context 
     * @return the instance of the plugin list manager
     */
    public static PluginListManager getInstance(Context context2) {
        // The static lock lets only the first caller construct the manager. Later calls return the
        // same instance, and the context they pass is ignored.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new PluginListManager(context2);
            }

            return instance;
        }
    }
    /**
     * Returns the map parsed from the given file, or an empty map after logging when the file does
     * not exist.
     */
    private static Map loadPluginListFile(File file) {
        Map result = null;
        try {
            result = parsePluginList(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            logger.e("Fail to parse plugin list file ", file.getAbsolutePath(),
                    e);
            result = new HashMap();
        }
        return result;
    }

    /**
     * parse plugin list form a inputstream
     * @param in inputstream
     * @return plugin list
     */
    final public static Map parsePluginList(InputStream in) {
        // Entries are keyed by package name, so a later duplicate replaces an earlier one: two
        // entries for the same package with versions 3 and then 5 leave the version 5 entry.
        // Entries for which fromJsonObject returns null are skipped. A null root or a missing
        // "plugins" key gives an empty map. A JSONException stops the loop, but the entries
        // already added are still returned.
        Map result = new HashMap();
        try {
            JSONObject root = JsonUtil.inputStream2Json(in);

            if (root != null && root.has("plugins")) {
                JSONArray plugins = root.optJSONArray("plugins");
                int len = plugins.length();
                ComponentInfo info;
                for (int i = 0; i < len; i++) {
                    info = ComponentInfo.fromJsonObject(plugins
                            .getJSONObject(i));
                    if (info != null) {
                        result.put(info.getPackageName(), info);
                    }
                }
            }
        } catch (JSONException e) {
            logger.e("Fail to parse plugin list file stream", e);
        }
        return result;
    }
    /**
     * Parses the server reply. Only a status of 0 with a "components" array leads to files being
     * written.
     */
    private void handleVersionResponse(String responseStr) {
        logger.d("getAppNewVersionLst, responseStr=", responseStr);
        try {
            JSONObject response = new JSONObject(responseStr);
            // 返回的状态，0表示有更新，1表示没有更新。
            if (!response.has("status")) {
                logger.i("responseStr is not a valid json, or there are no status");
                return;
            } 
            final int status = response.getInt("status");
            logger.d("getAppNewVersionLst, status=", status );
            if (status != 0) {
                logger.i("Status is ", status, (status == 1 ? ", Need not update" : ""));
                return;
            }
            if (!response.has("components")) {
                logger.i("There are no components in response");
                return;
            }
            JSONObject component;
            JSONArray components = response.optJSONArray("components");
            final int componentsLen = components.length();
            ComponentInfo pluginObj;
            int versionServer;
            String pluginName;
            for (int k = 0; k < componentsLen; k++) {
                component = components.getJSONObject(k);
                // A missing version reads as 0, which is never newer than a local version code of
                // 0 or more.
                versionServer = component.optInt("version");
                pluginName = component.optString("name");
                // The server's "name" is looked up against the package-name keys of pluginList, so
                // a name that is not mapped is only logged.
                pluginObj = (ComponentInfo) this.pluginList.get(pluginName);
                if (pluginObj == null) {
                    logger.w("Plugin ", pluginName, " not in local list");
                } else {
                    logger.d("local pluginObj : ", pluginObj);
                    // With a local version of 3, a server version of 3 is skipped, while a server
                    // version of 4 produces a new record.
                    if (versionServer <= pluginObj.getVersionCode()) {
                        logger.i("Plugin ", 
                                pluginName,
                                " not updated, local version=", 
                                pluginObj.getVersionCode(), ", server version=" ,  
                                versionServer);
                        continue;
                    }
                    // The new record carries the server's version, URL and version name. It is
                    // persisted only as <name>.json in baseDir, and this method does not rewrite
                    // pluginList.json.
                    ComponentInfo newPlugin = pluginObj.copy();
                    newPlugin
                    .setDownloadURL(component.optString("url") + "full/");
                    newPlugin.setVersionCode(versionServer);
                    if (!component.has("versionName")) {
                        // With no versionName from the server, a name is built from the plugin and
                        // the version, for example "PushPlugin 7".
                        newPlugin.setVersionName(pluginName+" " + Integer.toString(versionServer));
                    } else {
                        newPlugin.setVersionName(component
                                .optString("versionName"));
                    }
                    FileUtil.writeFile(this.baseDir, pluginName + ".json", newPlugin.toJsonString());
                }

            }
        } catch (JSONException e) {
            logger.e("Fail to getAppNewVersionLst",e);
        }
    }
    /**
     * Returns the whole JSON root of pluginList.json. A missing file gives an empty object, so
     * callers can still read or add keys.
     */
    private JSONObject readPluginListJson() throws JSONException {
        JSONObject root;
        File file = new File(this.baseDir + "pluginList.json");
        try {
            root = JsonUtil.inputStream2Json(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            logger.e("Fail to read file ", file.getAbsolutePath(), e );
            root = new JSONObject("{}");
        }
        return root;
    }

    /**
     * Returns 0 when the file is missing, when the key is absent, or when reading throws a
     * JSONException.
     */
    private int getSDKVersionCode(){
        int result = 0;
        try {
            JSONObject root = this.readPluginListJson();
            if (root !=null && root.has("SDKVersionCode")) {
                result = root.optInt("SDKVersionCode");
            }
        } catch (JSONException e) {
            logger.e("Fail to read json config file", e);
        }
        return result;
    }

    /**
     * check new version
     * @param newList new plugin list to be checked
     * @return 0: success, -2: no avialable network, -3: someone is checking, -4: invalid input list
     */
    public final synchronized int checkNewVersion(Map newList) {
        // Validation comes first, then the map contents are replaced, then the network is checked.
        // A -2 result therefore still leaves the new list in place. The method is synchronized, so
        // two callers cannot both see checkingVersion as false and both start a thread.
        if (newList == null || newList.size() <= 0) {
            logger.e("Invalid parameter in checkNewVersion");
            return -4;
        }
        // Clearing and refilling keeps the same map object, so every holder of the public
        // pluginList reference sees the new entries.
        this.pluginList.clear();
        this.pluginList.putAll(newList);
        logger.d("mPluginList is ", this.pluginList);
        if (Utils.getAvailableNetwork(context) == -1) {
            logger.d("no network,can not check new version.");
            return -2;
        }
        if (!checkingVersion) {
            checkingVersion = true;
            logger.d("checkNewVersion,begin.");
            new Thread(updateTask).start();
            return 0;
        } else {
            logger.d(" wait checkNewVersion");
            return -3;
        }
    }

    /**
     * get base directory
     * @return base directory
     */
    public final String getBaseDir() {
        return this.baseDir;
    }

    /**
     * add or replace a plugin in the plugin list and save the list
     * @param plugin plugin info
     */
    public final void updatePlugin(ComponentInfo plugin){
        // Copies the current list so savePluginList receives the full set. An existing entry with
        // the same package name is replaced.
        Map newList = new HashMap();
        newList.putAll(this.pluginList);
        newList.put(plugin.getPackageName(), plugin);
        this.savePluginList(newList);
    }

    /**
     * post plugin update request to update server
     * @param urlReq plugin update server url
     */
    public final void postUpdateRequest(String urlReq) {
        // Does nothing when no plugins are mapped, so an empty request is never sent.
        if (this.pluginList == null
                || this.pluginList.size() <= 0) {
            logger.w("There are no mPackageNameLst");
            return;
        }
        try {
            String deviceMode = Utils.getDeviceMode();
            String imei = Utils.getDeviceId(context);
            String firmware = Utils.getFirmWare();
            String language = Utils.getTelephoneLanguage();
            int SDKVersion = Utils.getDeviceSDKVersion();
            String plmn = Utils.getDeviceIMSI(context);

            // Normalizes the PLMN to exactly five characters. "46001234" is truncated to "46001",
            // "460" is left-padded to "00460", and null or "" becomes "00000".
            if (plmn != null) {
                final int plmnLen = plmn.length();
                if (plmnLen > 5) {
                    plmn = plmn.substring(0, 5);
                } else {
                    plmn = "00000".substring(plmnLen) + plmn;
                }
            } else {
                plmn = "00000";
            }
            JSONObject root = new JSONObject();
            JSONObject rules = new JSONObject();
            JSONArray components = new JSONArray();
            rules.put("DeviceName", deviceMode);
            rules.put("IMEI", imei);
            rules.put("FirmWare", firmware);
            rules.put("OS", Integer.toString(SDKVersion));
            rules.put("Language", language);
            rules.put("PLMN", plmn);
            // Comes from pluginList.json and is sent as "0" when the file or the key is absent.
            rules.put("SDKVersionCode", Integer.toString(this.getSDKVersionCode()));
            ComponentInfo info;
            JSONObject component;
            // Each map entry becomes one component object, and every numeric value is sent as a
            // string.
            for (Map.Entry<String,ComponentInfo> entry : ((Map< String, ComponentInfo >  )(this.pluginList)).entrySet()) {
                info = entry.getValue();
                component = new JSONObject();
                // 组件的ID
                component.put("componentID", Integer.toString(info.componentID));
                // 组件的名称
                component.put("PackageName", info.getPackageName());
                // 组件的当前版本号
                component.put("PackageVersionCode", Integer.toString(info.getVersionCode()));
                // 组件的当前版本名称
                component.put("PackageVersionName", info.getVersionName());
                components.put(component);
            }
            root.put("rules", rules);
            root.put("components", components);

            logger.i("Get plugin update list, request:\n", root.toString());
            Map headers = new HashMap();
            headers.put("content-type", "text/json;charset=utf-8");
            String responseStr = HttpUtil.post(context,
                    urlReq, root.toString(), headers);
            logger.d("getNewVersion,request url: ", urlReq);
            logger.d("getNewVersion,http post complete. check result: ", responseStr);
            // Every failure, from building the JSON to the HTTP call, ends in the catch below and
            // is logged at debug level, so the caller gets no result either way.
            if (responseStr != null) {
                this.handleVersionResponse(responseStr);
            } else {
                logger.e("Fail to post update request to server, there are no response");
            }
        } catch (Exception e) {
            logger.d("check new Version error:",e);
        }
    }

    /**
     * get plugin from plugin list
     * @param pluginName plugin name
     * @return plugin info
     */
    public final ComponentInfo getPlugin(String pluginName) {
        // Returns null when the name is not a key in the map.
        logger.d("Get ", pluginName, " from mPluginList ", this.pluginList);
        return (ComponentInfo) (this.pluginList.get(pluginName));
    }

    /**
     * load plugin list
     * @return plugin list
     */
    public final Map loadPluginList() {
        // Only reads and parses the file. Callers decide whether to store the result in
        // pluginList.
        File file = new File(this.baseDir + "pluginList.json");
        return loadPluginListFile(file);
    }

    /**
     * save plugin list
     * @param newList plugin list
     */
    public final boolean savePluginList(Map newList) {
        // Reads the existing root first so keys such as SDKVersionCode survive, and only the
        // "plugins" array is replaced. Returns false only when a JSONException occurs.
        boolean result = true;
        try {
            JSONObject root = this.readPluginListJson();
            JSONArray plugins = new JSONArray();
            for (Map.Entry< String, ComponentInfo > entry : ((Map< String, ComponentInfo >) newList).entrySet()) {
                plugins.put(entry.getValue().toJsonObject());
            }
            root.put("plugins", plugins);
            String list = root.toString();
            logger.d("Save plugin list:", list);
            FileUtil.writeFile(this.baseDir, "pluginList.json", list);
        } catch (JSONException e) {
            logger.e("Fail to save plugin list", e);
            result = false;
        }finally{
            // This is in finally, so the in-memory list becomes newList even when the JSON step
            // fails.
            this.pluginList.clear();
            this.pluginList.putAll(newList);
        }
        return result;
    }
}
