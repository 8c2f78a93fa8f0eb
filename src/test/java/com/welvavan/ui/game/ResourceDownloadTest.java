package com.welvavan.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.download.DownloadMgrActivity;
import com.welvavan.ui.home.HomeActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A resource's detail page: it shows the resource, asks for a share and (without wifi) for
 * consent, then downloads the file's real bytes from the stand-in server with progress, and the
 * download manager lists it as finished. An "hlx:" link downloads an emulator plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void detailSharesThenDownloadsAndManagerListsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", 102L);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        await(() -> page.detailFragment != null && page.detailFragment.getView() != null);
        assertEquals("合金弹头", ((TextView) page.findViewById(ViewIds.nick)).getText().toString());
        final TextView action = (TextView) page.findViewById(ViewIds.tv_download_action);
        assertTrue(action.getText().toString().startsWith("下载("));

        // the resource asks for a share first; sharing records it
        action.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(ViewIds.tv_confirm).performClick();

        // without wifi the download needs consent
        action.performClick();
        AlertDialog noWifi = ShadowAlertDialog.getLatestAlertDialog();
        noWifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final String url = "http://dl.app.example/game/102";
        await(() -> {
            ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, 8);
            return task != null && task.state == ResTaskInfo.State.SUCC.ordinal();
        });
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, 8);
        assertEquals(65536, new File(task.dir, task.fileName).length());
        await(() -> "打开".equals(action.getText().toString()));

        final DownloadMgrActivity manager = Robolectric.buildActivity(DownloadMgrActivity.class).setup().get();
        await(() -> ResourceListsTest.rowsOf((android.widget.ListView) manager.findViewById(ViewIds.listViewData)).contains("合金弹头"));
        assertTrue(ResourceListsTest.rowsOf((android.widget.ListView) manager.findViewById(ViewIds.listViewData)).contains("已下载"));
    }

    @Test
    public void hlxLinkDownloadsTheEmulatorPluginThenOffersItsInstall() throws Exception {
        final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hlx:nds")));
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog plugin = ShadowDialog.getLatestDialog();
        assertEquals("正在下载游戏插件...", ((TextView) plugin.findViewById(ViewIds.download_title)).getText().toString());

        // the plug-in's detail names its file; once it is down the installer is offered
        final Intent[] install = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
                if ("application/vnd.android.package-archive".equals(next.getType())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        assertEquals(32768, new File(install[0].getData().getPath()).length());
        assertTrue(!plugin.isShowing());
    }
}
