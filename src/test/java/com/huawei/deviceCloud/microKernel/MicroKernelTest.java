/*
 * Exercises the plugin framework and its update machinery against a local HttpServer on a loopback
 * port. The server answers /check with a fixed component list and serves a generated plugin
 * archive; startServer points the microKernel.checkUrl system property at it before any test runs.
 * Plugin archives are empty jars whose manifest names DemoActivator, so starting a plugin makes
 * its registered service visible through the framework. Tests whose work runs on other threads
 * poll with short sleeps, up to a bound, before they assert.
 */
package com.huawei.deviceCloud.microKernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.core.Plugin;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginActivator;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginContext;
import com.huawei.deviceCloud.microKernel.manager.update.PluginListManager;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;
import com.huawei.deviceCloud.microKernel.push.PushBootReceiver;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plugins are installed from an archive, started and stopped through their activator; the update
 * check posts to the configured URL and stores the reply; the push receivers act on broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicroKernelTest {
    /**
     * Shared by every test: created and started once in startServer and stopped in stopServer.
     */
    private static HttpServer server;
    private static String base;
    /**
     * Body of the latest /check request; it is volatile because the server's handler thread writes
     * it and the test thread reads it.
     */
    private static volatile String lastCheck;

    /** Registers "greeting" while started. */
    public static class DemoActivator implements IPluginActivator {
        /**
         * The tests expect "hello" under "greeting" only while a plugin using this activator is
         * started.
         */
        public void start(IPluginContext context) {
            context.registerService("greeting", "hello");
        }

        public void stop(IPluginContext context) {
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/check", ex -> {
            lastCheck = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            // The reply lists demo at version 3 and PushSelfshow at version 2; the tests expect
            // the stored download URL to be each base URL with full/ appended, which is the path
            // the PushSelfshow archive is served under.
            reply(ex, ("{\"status\":0,\"components\":[{\"name\":\"demo\",\"version\":3,\"url\":\"" + base + "/demo/\"},"
                    + "{\"name\":\"PushSelfshow\",\"version\":2,\"url\":\"" + base + "/PushSelfshow/\"}]}").getBytes("UTF-8"));
        });
        // The temporary jar only produces the bytes for PushSelfshow; they are read into memory
        // once, so the handler needs no file access.
        File jar = File.createTempFile("plugin", ".jar");
        jar.deleteOnExit();
        byte[] pushJar = readAll(pluginJar(jar, "PushSelfshow"));
        server.createContext("/PushSelfshow/full/", ex -> reply(ex, pushJar));
        server.start();
        // This is set after the server is listening, so any request made by the code under test
        // finds it up.
        System.setProperty("microKernel.checkUrl", base + "/check");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("microKernel.checkUrl");
    }

    @Test
    public void pluginIsInstalledStartedStoppedAndUninstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MicroKernelFramework fw = MicroKernelFramework.getInstance(app);
        fw.start();
        // The jar is written into the app's files directory and loaded by its path on the started
        // framework.
        fw.loadPlugin(pluginJar(new File(app.getFilesDir(), "demo.jar"), "demo").getPath());
        Plugin plugin = fw.getPlugin("demo");
        assertNotNull(plugin);
        assertTrue(Arrays.asList(fw.getPlugins()).contains(plugin));
        // getService returns a list of all values registered under a name, so one started plugin
        // gives exactly ["hello"].
        assertEquals(Collections.singletonList("hello"), fw.getService("greeting"));

        // Stopping removes the service and starting registers it again; uninstalling removes both
        // the plugin and its service.
        fw.stopPlugin(plugin);
        assertTrue(fw.getService("greeting").isEmpty());
        fw.startPlugin(plugin);
        assertEquals(Collections.singletonList("hello"), fw.getService("greeting"));
        fw.uninstallPlugin(plugin);
        assertNull(fw.getPlugin("demo"));
        assertTrue(fw.getService("greeting").isEmpty());
    }

    @Test
    public void updateCheckPostsTheListAndStoresNewerVersions() throws Exception {
        PluginListManager lm = PluginListManager.getInstance(RuntimeEnvironment.getApplication());
        Map list = new HashMap();
        // The local list has demo at version 1, below the server's 3, so the server's entry is the
        // newer one.
        list.put("demo", ComponentInfo.fromJsonObject(new JSONObject("{packageName:demo,versionCode:1}")));
        assertEquals(0, lm.checkNewVersion(list));
        // Polls checkingVersion every 50 ms for at most 100 × 50 ms = 5 s while the check runs on
        // another thread.
        for (int i = 0; i < 100 && lm.checkingVersion; i++) {
            Thread.sleep(50);
        }
        // The posted body must carry the local package name under the key PackageName; lastCheck
        // doubles as the failure message.
        assertTrue(lastCheck, lastCheck.contains("\"PackageName\":\"demo\""));
        ComponentInfo stored = read(new File(lm.getBaseDir(), "demo.json"));
        assertEquals(3, stored.getVersionCode());
        assertEquals(base + "/demo/full/", stored.getDownloadURL());
    }

    @Test
    public void pushReceiverDownloadsTheNewerPluginThenLoadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginListManager lm = PluginListManager.getInstance(app);
        // Records PushSelfshow locally at version 1, so the server's version 2 is newer.
        lm.updatePlugin(ComponentInfo.fromJsonObject(new JSONObject("{packageName:PushSelfshow,versionCode:1}")));
        Intent intent = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle();
        File apk = new File(lm.getBaseDir(), "PushSelfshow.apk");
        // Waits until Robolectric has recorded a kill of this process, at most 100 × 50 ms, before
        // checking the downloaded archive and the stored version.
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
            Thread.sleep(50);
        }
        assertTrue(apk.isFile());
        assertEquals(2, lm.getPlugin("PushSelfshow").getVersionCode());

        // within a day no check runs: the local archive is loaded and started
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast comes within a day of the check, so the test expects the saved
        // archive to be loaded without another check.
        assertNotNull(MicroKernelFramework.getInstance(app).getPlugin("PushSelfshow"));
    }

    @Test
    public void bootReceiverDisablesItselfWhenTheServiceNeedNotRun() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores 2 under NeedMyServiceRun in pushConfig; with that value the boot receiver is
        // expected to disable itself.
        app.getSharedPreferences("pushConfig", 0).edit().putInt("NeedMyServiceRun", 2).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PushBootReceiver.class)));
    }

    /**
     * Writes a jar that holds only a manifest; its Name attribute is the name the tests later look
     * the plugin up by, and every plugin built here names DemoActivator as its activator.
     */
    private static File pluginJar(File file, String name) throws Exception {
        Manifest mf = new Manifest();
        Attributes main = mf.getMainAttributes();
        // Without Manifest-Version the manifest writes none of its main attributes.
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Name", name);
        main.putValue("Version", "1");
        main.putValue("Type", "normal");
        main.putValue("Activator", DemoActivator.class.getName());
        new JarOutputStream(new FileOutputStream(file), mf).close();
        return file;
    }

    private static ComponentInfo read(File file) throws Exception {
        return ComponentInfo.fromJsonObject(new JSONObject(new String(readAll(file), "UTF-8")));
    }

    /**
     * Reads the whole file into memory; transferTo copies until the end of the stream.
     */
    private static byte[] readAll(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    /**
     * The length is sent up front, so the full body has to be written before close.
     */
    private static void reply(HttpExchange ex, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
