/*
 * Exercises the ring area against the StubServer from AreaTestBase, reading results through
 * Robolectric's media player, toast, alert dialog and window manager shadows. Each test opens a
 * screen through AppNavigator, via opened() or a kept ActivityController, waits for its list to
 * fill, then clicks views inside rows fetched with row(). Media players made during a test are
 * gathered in players by the shadow's create listener, so playback can be checked. Downloads are
 * checked through ResTaskManager's task record and the file on disk, and contact ringtones through
 * the static lists of the Contacts provider below.
 */
package com.welvavan.ui.area.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.welvavan.AppNavigator;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.area.AreaTestBase;
import com.welvavan.ui.download.DownloadMgrActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The ring screens: the tabs list the server's rings, a tap previews one, the
 * popup shares and downloads it, the set-as buttons set the downloaded file, my rings lists the
 * favourites and downloads, and the ticked contacts get the ring.
 */
@RunWith(RobolectricTestRunner.class)
public class RingAreaTest extends AreaTestBase {
    /**
     * Every MediaPlayer created during a test, in creation order, so players.get(0) is the first
     * preview.
     */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>();

    @Before
    public void media() {
        // Every data source reports a 3000 ms clip with no preparation delay, so a preview can
        // start playing as soon as it is prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * The tab number selects the page the screen opens on: 1 is the hottest page, 2 the newest.
     */
    private static RingCatListActivity openTab(int tab) {
        Activity host = host();
        AppNavigator.openRingCategory(host, tab);
        return opened(host, RingCatListActivity.class);
    }

    /**
     * Opens the row's more popup, clicks download in it, then waits for the completion toast; the
     * popup is taken from the adapter's popupWindow field, so the more click must come first.
     */
    private static void download(RingListItemAdapter adapter, ListView list, int position) throws Exception {
        row(list, position).findViewById(ViewIds.rly_ring_more).performClick();
        adapter.popupWindow.getContentView().findViewById(ViewIds.rly_download).performClick();
        await(() -> "铃声下载完成！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hottestTabListsByPlaysAndATapPlaysThenPausesTheRing() throws Exception {
        Activity host = host();
        AppNavigator.openRingCategory(host, 1);
        ActivityController<RingCatListActivity> controller = Robolectric.buildActivity(RingCatListActivity.class,
                started(host, RingCatListActivity.class)).setup();
        RingCatListActivity rings = controller.get();
        // Pager page 0 is the recommended tab, 1 the hottest and 2 the newest, each fetched by its
        // fragment tag.
        RingHottestFragment hot = (RingHottestFragment) page(rings, ViewIds.view_pager, 1);
        await(() -> hot.adapter.getCount() == 7);
        ListView list = hot.listView.getRefreshableView();
        // The seven titles in the order the hottest tab lists them.
        assertEquals("街机投币声|皮卡丘之歌|胜利号角|金币音效|过关提示|倒计时|升级音|", texts(hot.adapter, list, ViewIds.tv_ring_title));
        RingRecommendFragment recommended = (RingRecommendFragment) page(rings, ViewIds.view_pager, 0);
        await(() -> recommended.adapter.getCount() == 6);

        // A tap on ly_ring creates one player and starts it, and the row then shows its setting
        // bar.
        row(list, 1).findViewById(ViewIds.ly_ring).performClick();
        await(() -> players.size() == 1 && players.get(0).isPlaying());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(ViewIds.ll_ring_setting).getVisibility());
        // A second tap on the same row pauses that player instead of creating another.
        row(list, 1).findViewById(ViewIds.ly_ring).performClick();
        await(() -> !players.get(0).isPlaying());

        // turned before its first reply came, the tab asks for its rings again
        hot.bellData = null;
        // recreate() gives a new activity and fragment, so the page is fetched again by tag; hot
        // belongs to the old one.
        controller.recreate();
        RingHottestFragment turned = (RingHottestFragment) page(controller.get(), ViewIds.view_pager, 1);
        await(() -> turned.adapter.getCount() == 7);
    }

    @Test
    public void popupSharesAndDownloadsTheRingThatTheCallButtonThenSets() throws Exception {
        RingCatListActivity rings = openTab(2);
        RingNewestFragment newest = (RingNewestFragment) page(rings, ViewIds.view_pager, 2);
        // The newest page lists the same seven rings in its own order, starting with 胜利号角.
        await(() -> newest.adapter.getCount() == 7);
        ListView list = newest.listView.getRefreshableView();
        RingInfo ring = (RingInfo) newest.adapter.getItem(0);
        assertEquals("胜利号角", ring.name);

        row(list, 0).findViewById(ViewIds.rly_ring_more).performClick();
        newest.adapter.popupWindow.getContentView().findViewById(ViewIds.rly_share).performClick();
        // Share starts a chooser whose wrapped intent carries the ring's name and download URL on
        // two lines.
        Intent share = shadowOf(rings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("胜利号角\n" + ring.downUrl, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        download(newest.adapter, list, 0);
        // The task is looked up by the ring's download URL, and the file it names on disk must be
        // 12288 bytes long.
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(ring.downUrl, 20);
        assertEquals(12288, new File(task.dir, task.fileName).length());

        // the download manager's ring tab lists it as downloaded
        AppNavigator.openDownloadMgr(rings, 0, false);
        ActivityController<DownloadMgrActivity> manager = Robolectric.buildActivity(DownloadMgrActivity.class, started(rings, DownloadMgrActivity.class)).setup();
        ((ViewGroup) ((ViewGroup) manager.get().findViewById(ViewIds.downTabs)).getChildAt(0)).getChildAt(2).performClick();
        ListView downloads = (ListView) page(manager.get(), ViewIds.vpListView, 2).getView().findViewById(ViewIds.listViewData);
        await(() -> downloads.getVisibility() == View.VISIBLE);
        assertEquals("胜利号角|", texts(downloads.getAdapter(), downloads, ViewIds.tv_ring_title));
        manager.destroy();

        // The call button registers the downloaded file in the MediaStore provider from
        // AreaTestBase, which numbers files from 100, and sets it as the default ringtone, so
        // RingtoneManager then reports a URI.
        row(list, 0).findViewById(ViewIds.rly_ring_call).performClick();
        assertEquals("来电铃声设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(rings, RingtoneManager.TYPE_RINGTONE) != null);
    }

    @Test
    public void myRingsListFavouritesAndDownloadsAndDeleteOne() throws Exception {
        // Logs in through LoginTask as a user the server knows; AreaTestBase clears the session
        // after the test.
        login("amu", "amu123");
        RingCatListActivity rings = openTab(1);
        RingHottestFragment hot = (RingHottestFragment) page(rings, ViewIds.view_pager, 1);
        await(() -> hot.adapter.getCount() == 7);
        ListView list = hot.listView.getRefreshableView();
        row(list, 0).findViewById(ViewIds.rly_ring_favor).performClick();
        // Starring row 0 sets selectedId to the ring's id, 202, once the server has answered.
        await(() -> hot.adapter.selectedId == 202);
        assertEquals(1, ((RingInfo) hot.adapter.getItem(0)).isfavorite);
        // Downloads the third ring, 胜利号角, so my rings has entries under both headings.
        download(hot.adapter, list, 2);
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(((RingInfo) hot.adapter.getItem(2)).downUrl, 20);

        Activity host = host();
        AppNavigator.openRingCenter(host);
        RingCenterActivity center = opened(host, RingCenterActivity.class);
        ListView centerList = (ListView) center.findViewById(ViewIds.listview_ring_center);
        // Five rows: favourites heading, 皮卡丘之歌 and 街机投币声, downloaded heading, then 胜利号角.
        await(() -> center.adapter.getCount() == 5);
        assertEquals("已收藏|已下载|", texts(center.adapter, centerList, ViewIds.tv_tag));
        assertEquals("皮卡丘之歌|街机投币声|胜利号角|", texts(center.adapter, centerList, ViewIds.tv_ring_title));
        // a favourite's star turns it off, so the next tap would favour it again
        row(centerList, 1).findViewById(ViewIds.rly_ring_favor).performClick();
        // Row 1 is the first favourite, and its flag drops to 0 at once.
        assertEquals(0, ((RingInfo) center.adapter.getItem(1)).isfavorite);

        // Row 4 is the downloaded ring, the only row under the second heading.
        row(centerList, 4).findViewById(ViewIds.rly_ring_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Ticking ll_delete_record before confirming asks for the file to go too, which the check
        // below expects.
        dialog.findViewById(ViewIds.ll_delete_record).performClick();
        dialog.findViewById(ViewIds.btn_commit).performClick();
        // The ring's row goes at once, so five rows become four, while its heading stays until the
        // list is rebuilt.
        assertEquals(4, center.adapter.getCount());
        // The file is checked only after two seconds of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(new File(task.dir, task.fileName).exists());
        // with no ring downloaded, its heading goes too
        await(() -> "已收藏|".equals(texts(center.adapter, centerList, ViewIds.tv_tag)));
    }

    /** Stands in for the contacts provider: three phone contacts, and the updates it was sent. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read what the provider, created by Robolectric, was sent; each
         * test clears both lists before registering it.
         */
        static final List<Uri> updated = new ArrayList<Uri>();
        static final List<ContentValues> values = new ArrayList<ContentValues>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows fill the caller's projection in order, so the query must ask for exactly four
            // columns; the last value, 11 to 13, is the id that ends up in the update URI.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "张三", "13800000001", 0L, 11L });
            cursor.addRow(new Object[] { "Alice", "13800000002", 0L, 12L });
            cursor.addRow(new Object[] { "123客服", "10086", 0L, 13L });
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues v, String selection, String[] args) {
            // Records each update's URI and values and reports one row changed.
            updated.add(uri);
            values.add(v);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsSortByLetterAndTheTickedOneGetsTheRing() throws Exception {
        // The lists are static and may hold another run's updates, so they are emptied first.
        Contacts.updated.clear();
        Contacts.values.clear();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity host = host();
        RingInfo ring = new RingInfo();
        ring.name = "胜利号角";
        AppNavigator.openRingContacts(host, "/sdcard/ring/胜利号角", ring);
        ActivityController<RingContactsActivity> controller = Robolectric.buildActivity(RingContactsActivity.class,
                started(host, RingContactsActivity.class)).setup();
        RingContactsActivity contacts = controller.get();
        await(() -> contacts.adapter != null);
        assertEquals(View.GONE, contacts.loadingView.getVisibility());
        // Sorted by letter: Alice under A, 张三 under Z, and 123客服, which starts with a digit, last
        // under #.
        assertEquals("Alice|张三|123客服|", texts(contacts.adapter, contacts.listView, ViewIds.name));
        assertEquals("A|Z|#|", texts(contacts.adapter, contacts.listView, ViewIds.alpha));

        // Position 1 of the sorted list is 张三, so committing updates contact 11.
        contacts.listView.performItemClick(null, 1, 1);
        contacts.findViewById(ViewIds.btn_commit).performClick();
        assertEquals("content://com.android.contacts/contacts/11", Contacts.updated.get(0).toString());
        // The custom ringtone is the file URI of the path passed to openRingContacts.
        assertEquals(Uri.fromFile(new File("/sdcard/ring/胜利号角")).toString(),
                Contacts.values.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // Committing finishes the screen.
        assertTrue(contacts.isFinishing());
        // closed, it takes its letter overlay off the screen
        controller.pause().stop().destroy();
        // The window manager's shadow lists the views added to it, and after destroy overlayView
        // must be gone from them.
        WindowManager windows = (WindowManager) contacts.getSystemService(Context.WINDOW_SERVICE);
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(contacts.overlayView));
    }
}
