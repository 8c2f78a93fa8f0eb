/*
 * Drives the ring selection and settings screens through their ViewPager pages and list adapters,
 * waiting on asynchronous loads with the inherited await. The system ringtone reload runs directly
 * before any screen opens, so the local tab has entries; picking one must show a success toast and
 * appear on the settings page. The settings page then opens the SMS picker, whose recommended list
 * loads asynchronously, and picking from it must end in a toast and a notification ringtone.
 * Deleting a download record afterwards must empty the downloads tab and show its notice.
 */
package com.welvavan.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.area.AreaTestBase;
import com.welvavan.ui.area.ring.RingSelectionActivity;
import com.welvavan.ui.area.ring.RingSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The ring pickers: the reload of the system ringtones fills the local tab, whose
 * rings set at once; the settings page shows the chosen sounds and opens the picker of a type,
 * whose recommended rings download first.
 */
@RunWith(RobolectricTestRunner.class)
public class RingSettingsTest extends AreaTestBase {

    /**
     * Finds the fragment on the given pager page and returns the adapter of the ListView with
     * listId inside its view.
     */
    private static ListAdapter list(FragmentActivity picker, int tab, int listId) {
        return ((ListView) page(picker, ViewIds.view_pager, tab).getView().findViewById(listId)).getAdapter();
    }

    /**
     * Builds each row with getView and clicks the select button of the first row whose title
     * equals name; the click lands on a freshly built row, and a missing name throws
     * AssertionError.
     */
    private static void select(ListAdapter rings, String name) {
        for (int i = 0; i < rings.getCount(); i++) {
            TextView title = (TextView) rings.getView(i, null, null).findViewById(ViewIds.tv_ring_title);
            if (title != null && title.getText().toString().equals(name)) {
                rings.getView(i, null, null).findViewById(ViewIds.btn_select).performClick();
                return;
            }
        }
        throw new AssertionError("no ring " + name);
    }

    @Test
    public void systemRingsSetAtOnceAndRecommendedRingsAfterTheirDownload() throws Exception {
        // Every media source reports a duration of 3000 and a preparation delay of 0, so players
        // prepare at once with a finite length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Runs synchronously on the test thread, so the cache is filled before the picker opens.
        new ReloadTask(AudioLocalCache.getInstance()).run();
        Activity host = host();
        AppNavigator.openRingSelection(host, "闹钟铃声");
        RingSelectionActivity alarm = opened(host, RingSelectionActivity.class);
        assertEquals("闹钟铃声", title(alarm));
        ((ViewPager) alarm.findViewById(ViewIds.view_pager)).setCurrentItem(2);
        // The local rings are read from page 2, which the pager was just moved to.
        ListAdapter local = list(alarm, 2, ViewIds.listview_ring_down);
        await(() -> local.getCount() == 2);
        select(local, "清晨");
        assertEquals("闹钟铃声设置成功！", ShadowToast.getTextOfLatestToast());

        RingSettingsActivity settings = Robolectric.buildActivity(RingSettingsActivity.class).setup().get();
        assertEquals("清晨", ((TextView) settings.findViewById(ViewIds.tv_ring_clock)).getText().toString());
        settings.findViewById(ViewIds.rly_ring_sms).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("短信铃声", next.getStringExtra("ringType"));
        RingSelectionActivity sms = Robolectric.buildActivity(RingSelectionActivity.class, next).setup().get();
        PullToRefreshListView recommended = (PullToRefreshListView) page(sms, ViewIds.view_pager, 0).getView()
                .findViewById(ViewIds.ring_listview);
        ListAdapter rings = ((HeaderViewListAdapter) recommended.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The recommended list is expected to load six rings.
        await(() -> rings.getCount() == 6);
        select(rings, "皮卡丘之歌");
        await(() -> "短信铃声设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing the SMS ring must leave a default ringtone URI of the notification type.
        assertEquals(true, RingtoneManager.getActualDefaultRingtoneUri(sms, RingtoneManager.TYPE_NOTIFICATION) != null);

        // deleted elsewhere, the last downloaded ring leaves the download tab
        ListAdapter downloads = list(sms, 1, ViewIds.listview_ring_down);
        // The downloads tab is expected to hold two rings before the deletion.
        await(() -> downloads.getCount() == 2);
        DownloadDbHelper2 saved = DownloadDbHelper2.getInstance();
        // Deletes the database record found by the download URL of the second entry; the tab is
        // then expected to drop to 0 rows and show its notice.
        saved.deleteById(saved.findByUrl(((RingInfo) downloads.getItem(1)).downUrl).id);
        await(() -> downloads.getCount() == 0);
        assertEquals(View.VISIBLE, page(sms, ViewIds.view_pager, 1).getView().findViewById(ViewIds.tv_notice).getVisibility());
    }
}
