/*
 * Drives the resource detail screen under Robolectric against StubServer, from its share and
 * no-wifi prompts to a finished download on disk, then checks the download manager's rows and what
 * the "open" action starts. Three shared helpers carry the tests. await polls a condition while
 * advancing the paused main looper. started drains the application's queue of started activities
 * until one intent matches. handles makes the shadow package manager resolve an intent to a fake
 * installed app. downloaded bundles the open, share, consent and wait sequence for a given
 * resource, task URL and type.
 */
package com.welvavan.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;

import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.download.DownloadMgrActivity;
import com.welvavan.ui.home.HomeActivity;
import com.welvavan.widget.picviewer.PictureViewerActivity;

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
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A resource's detail page: it shows the resource, asks for a share and (without wifi) for
 * consent, then downloads the file's real bytes from the stand-in server with progress, and the
 * download manager lists it as finished; "open" starts the game's emulator. A screenshot opens the
 * picture viewer; a finished movie, opened from the manager's movie tab, goes to a player. An
 * "hlx:" link downloads an emulator plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloadTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test's requests have a server to reach.
        StubServer.start();
    }

    /**
     * Tries up to 500 times: it sleeps 10 ms of real time so worker threads can progress, then
     * advances the main looper 20 ms of simulated time so posted callbacks run. With no success
     * that is about 5 s of real sleep; a condition already true returns at once.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The next screen started whose component or action is that name, skipping the others. */
    static Intent started(String name) {
        // getNextStartedActivity removes each intent it returns, so non-matching intents are
        // consumed and lost. Once the queue is empty the method returns null.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||, so the component class name is compared only when the
            // action does not match and the component is non-null.
            if (name.equals(next.getAction()) || next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Lets the package manager know an app that handles intent with its activity. */
    static void handles(String pkg, Intent intent) {
        // The activity name is the package plus ".Main"; only the package name matters to the
        // assertions below.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        // Installing a PackageInfo makes lookups of the package itself succeed, not just intent
        // resolution.
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(installed);
        // setPackage mutates the caller's intent, which is why the copy on the next line must
        // clear the package again. With both registrations, queries with and without a package
        // resolve to this app.
        packages.addResolveInfoForIntent(intent.setPackage(pkg), info);
        packages.addResolveInfoForIntent(new Intent(intent).setPackage(null), info);
    }

    @Test
    public void detailSharesThenDownloadsAndManagerListsIt() throws Exception {
        // GAME_ID picks the seeded resource whose title, size and download URL are asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", 102L);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        // The detail fragment loads asynchronously, so views are looked up only once its view
        // exists.
        await(() -> page.detailFragment != null && page.detailFragment.getView() != null);
        assertEquals("合金弹头", ((TextView) page.findViewById(ViewIds.nick)).getText().toString());
        final TextView action = (TextView) page.findViewById(ViewIds.tv_download_action);
        // the seed's appsize is the size in MB, shown followed by MB
        assertEquals("0.06MB", ((TextView) page.findViewById(ViewIds.size)).getText().toString());
        // The button label embeds the same size text as the size field.
        assertEquals("下载(0.06MB)", action.getText().toString());

        // the resource asks for a share first; sharing records it
        action.performClick();
        // The first click opens the share dialog rather than downloading; confirming it records
        // the share.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(ViewIds.tv_confirm).performClick();

        // without wifi the download needs consent
        action.performClick();
        // The second click passes the share check and raises the no-wifi alert; its positive
        // button starts the download.
        AlertDialog noWifi = ShadowAlertDialog.getLatestAlertDialog();
        noWifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The download task is keyed by this URL together with the type argument passed to
        // getTaskInfo.
        final String url = "http://dl.app.example/game/102";
        await(() -> {
            ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, 8);
            // state holds the ordinal of the ResTaskInfo.State value, so it is compared against
            // SUCC.ordinal().
            return task != null && task.state == ResTaskInfo.State.SUCC.ordinal();
        });
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, 8);
        // The file under task.dir named task.fileName must hold exactly 65536 bytes, the full body
        // the server sent.
        assertEquals(65536, new File(task.dir, task.fileName).length());
        // The label can change after the task state does, so it gets its own wait.
        await(() -> "打开".equals(action.getText().toString()));

        final DownloadMgrActivity manager = Robolectric.buildActivity(DownloadMgrActivity.class).setup().get();
        // The manager lists the resource asynchronously; its finished-state label is checked only
        // after the row appears.
        await(() -> ResourceListsTest.rowsOf((android.widget.ListView) manager.findViewById(ViewIds.listViewData)).contains("合金弹头"));
        assertTrue(ResourceListsTest.rowsOf((android.widget.ListView) manager.findViewById(ViewIds.listViewData)).contains("已下载"));

        // without the SFC emulator "open" downloads its plug-in, and the page stays
        action.performClick();
        await(() -> {
            ResTaskInfo plugin = ResTaskManager.getInstance().getTaskInfo("http://dl.app.example/plugin/1005.apk", 0);
            return plugin != null && plugin.state == ResTaskInfo.State.SUCC.ordinal();
        });
        // a refused detail (a plug-in the server doesn't know) is a failure for the page, not a crash
        FavorManager.getInstance().requestGameDetail(4242);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("合金弹头", ((TextView) page.findViewById(ViewIds.nick)).getText().toString());

        // "open" tells where SFC games are kept, then starts the installed SFC emulator
        handles("com.explusalpha.Snes9xPlus", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        action.performClick();
        // The click first shows a tip about the storage path; only confirming it starts the
        // launcher.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(ViewIds.tv_content)).getText().toString().startsWith("SFC游戏文件存储路径为"));
        tip.findViewById(ViewIds.tv_confirm).performClick();
        // Drains started intents up to the first with ACTION_MAIN; the launcher intent must target
        // the package registered above.
        assertEquals("com.explusalpha.Snes9xPlus", started(Intent.ACTION_MAIN).getComponent().getPackageName());
    }

    /** Opens the resource's detail, shares it, consents to download without wifi and waits for its task to end. */
    static ResourceAcitivity downloaded(long id, final String url, final int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", id);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        await(() -> page.detailFragment != null && page.detailFragment.getView() != null);
        TextView action = (TextView) page.findViewById(ViewIds.tv_download_action);
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        action.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, type);
            return task != null && task.state == ResTaskInfo.State.SUCC.ordinal();
        });
        // An extra 100 ms of looper time lets the page react to the finished task before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    @Test
    public void screenshotOpensTheViewerAtThatPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", 102L);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        await(() -> page.detailFragment != null && page.detailFragment.getView() != null);
        // The photo wall's first child holds one view per screenshot; the seed gives this resource
        // two.
        ViewGroup shots = (ViewGroup) ((ViewGroup) page.findViewById(ViewIds.photoWall)).getChildAt(0);
        assertEquals(2, shots.getChildCount());
        // Clicking the second thumbnail must open the viewer at that picture.
        shots.getChildAt(1).performClick();

        // Builds the viewer from the intent the click started, so it receives the same extras.
        PictureViewerActivity viewer = Robolectric.buildActivity(PictureViewerActivity.class,
                started(PictureViewerActivity.class.getName())).setup().get();
        TextView index = (TextView) viewer.findViewById(ViewIds.tv_index);
        // The index is shown 1-based as position/total; moving the pager to item 0 gives 1/2.
        assertEquals("2/2", index.getText().toString());
        ((ViewPager) viewer.findViewById(ViewIds.view_pager)).setCurrentItem(0);
        assertEquals("1/2", index.getText().toString());
    }

    @Test
    public void movieTabOpensTheFinishedMovieInThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", 105L);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        await(() -> page.detailFragment != null && page.detailFragment.getView() != null);
        final TextView action = (TextView) page.findViewById(ViewIds.tv_download_action);
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        action.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Movie downloads use their own URL and task type, distinct from the game's.
        final String url = "http://dl.app.example/movie/105";
        await(() -> {
            ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(url, 2);
            return task != null && task.state == ResTaskInfo.State.SUCC.ordinal();
        });

        // the manager's movie tab lists it; its "open" asks which player plays it
        AppNavigator.openDownloadMgr(page, 0, false);
        final ActivityController<DownloadMgrActivity> manager = Robolectric.buildActivity(DownloadMgrActivity.class,
                started(DownloadMgrActivity.class.getName())).setup();
        ((ViewGroup) ((ViewGroup) manager.get().findViewById(ViewIds.downTabs)).getChildAt(0)).getChildAt(1).performClick();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 1 finds the movie list's fragment.
        final ListView list = (ListView) manager.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.vpListView + ":1").getView().findViewById(ViewIds.listViewData);
        await(() -> ResourceListsTest.rowsOf(list).contains("千与千寻"));
        // The row at adapter position 1 is built fresh and its button clicked; that click starts
        // the play screen with the file path as an extra.
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.btn_download).performClick();
        Intent play = started(PlayVideoActivity.class.getName());
        File movie = new File(play.getStringExtra("path"));
        // 131072 bytes is the whole downloaded movie.
        assertEquals(131072, movie.length());

        // confirming plays it in the system's player; the screen then closes
        handles("com.example.player", new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(movie), "video/rmvb"));
        // Creating the player screen shows a confirmation dialog; confirming it starts the
        // ACTION_VIEW intent.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        assertEquals("video/rmvb", started(Intent.ACTION_VIEW).getType());
        // Runs pending looper work so the screen's finish takes effect before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        // Destroys the manager so it does not stay alive after the test.
        manager.destroy();
    }

    @Test
    public void hlxLinkDownloadsTheEmulatorPluginThenOffersItsInstall() throws Exception {
        final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Delivers an ACTION_VIEW intent with the "hlx:" scheme to the running home screen, as if
        // a link were opened.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("hlx:nds")));
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog plugin = ShadowDialog.getLatestDialog();
        assertEquals("正在下载游戏插件...", ((TextView) plugin.findViewById(ViewIds.download_title)).getText().toString());

        // the plug-in's detail names its file; once it is down the installer is offered
        final Intent[] install = new Intent[1];
        await(() -> {
            // Each poll drains the home screen's started intents and keeps any with the Android
            // package-archive MIME type, which is the installer offer.
            for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
                if ("application/vnd.android.package-archive".equals(next.getType())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        // The offered file must hold the full 32768 bytes.
        assertEquals(32768, new File(install[0].getData().getPath()).length());
        // The progress dialog must have been dismissed once the install was offered.
        assertTrue(!plugin.isShowing());
    }
}
