/*
 * Drives the ring and game download caches, DownloadDbHelper2 and DownloadDbHelper, against a
 * Robolectric SQLite file. The test waits on EventNotifyCenter reports under DbEventKey for each
 * save, query and delete. Results turns each report into a string of message number plus success
 * flag in events, and stores query lists in rows. await idles the main looper until the expected
 * string appears, then removes it. The test initialises AppContext and registers the database name
 * before fetching either db object.
 */
package com.welvavan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welvavan.framework.AppContext;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.area.ring.RingDbInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A ring and a game download saved through the caches go to their tables by the db package's
 * tasks, are found again, and are gone from memory and table once deleted; rows already in the
 * table fill the cache when the database opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDbTest
{
    /**
     * Filled by the Results handlers as reports are delivered; await consumes one matching entry
     * per call.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Holds the list from the latest query report, ring or game, so each check reads the query
     * that was just awaited.
     */
    private List<?> rows;

    /**
     * Registered under DbEventKey. Each handler records its message number with the success flag;
     * for example, a successful ring save adds 8true.
     */
    public class Results
    {
        @EventNotifyCenter.MessageHandler(message = 1)
        public void onSaveGame(boolean succ, DownloadInfo info, Object extra)
        {
            events.add("1" + succ);
        }

        @EventNotifyCenter.MessageHandler(message = 2)
        public void onQueryGames(boolean succ, List<DownloadInfo> list, Object extra)
        {
            rows = list;
            events.add("2" + succ);
        }

        @EventNotifyCenter.MessageHandler(message = 3)
        public void onDeleteGame(boolean succ, long appId, Object extra)
        {
            events.add("3" + succ);
        }

        @EventNotifyCenter.MessageHandler(message = 8)
        public void onSaveRing(boolean succ, RingDbInfo info, Object extra)
        {
            events.add("8" + succ);
        }

        @EventNotifyCenter.MessageHandler(message = 9)
        public void onQueryRings(boolean succ, List<RingDbInfo> list, Object extra)
        {
            rows = list;
            events.add("9" + succ);
        }

        @EventNotifyCenter.MessageHandler(message = 10)
        public void onDeleteRing(boolean succ, int id, Object extra)
        {
            events.add("10" + succ);
        }
    }

    @Test
    public void savedRecordsAreFoundAndDeleted() throws Exception
    {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        DbManager.registerCallback("test_download.db");
        EventNotifyCenter.add(DbEventKey.class, new Results());
        RingInfoDb ringDb = (RingInfoDb) DbManager.getRingInfoDb();
        DbHelper gameDb = (DbHelper) DbManager.getGameInfoDb();

        RingDbInfo ring = new RingDbInfo();
        ring.id = 3;
        ring.downUrl = "http://ring.example/3.mp3";
        // save hands the ring to the db layer; the report is awaited before the cache and the
        // table are checked.
        DownloadDbHelper2.getInstance().save(ring);
        await("8true");
        // assertSame shows the cache returns the very object passed to save, not a copy read back
        // from the table.
        assertSame(ring, DownloadDbHelper2.getInstance().findByUrl(ring.downUrl));
        // Querying the table directly checks that the row was written, not just cached.
        ringDb.queryRingInfos(null);
        await("9true");
        assertEquals(ring.downUrl, ((RingDbInfo) rows.get(0)).downUrl);
        DownloadDbHelper2.getInstance().deleteById(3);
        await("10true");
        assertNull(DownloadDbHelper2.getInstance().findById(3));
        ringDb.queryRingInfos(null);
        await("9true");
        assertTrue(rows.isEmpty());

        // A row the cache has not seen reaches it when the database reports itself open.
        DownloadDbHelper2.init();
        // After DownloadDbHelper2.init, writing through ringDb alone leaves the cache without id
        // 3, as the next assertion checks.
        ringDb.saveRingInfo(ring, null);
        await("8true");
        assertNull(DownloadDbHelper2.getInstance().findById(3));
        // Idling the main looper after notifyEvent lets the DbRecordEvent delivery run before the
        // lookup that expects the row's URL.
        EventNotifyCenter.notifyEvent(DbRecordEvent.class, 265);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ring.downUrl, DownloadDbHelper2.getInstance().findById(3).downUrl);

        DownloadInfo game = new DownloadInfo();
        game.appid = 42;
        game.downloadingUrl = "http://game.example/42.apk";
        // The game path mirrors the ring path with messages 1, 2 and 3 in place of 8, 9 and 10,
        // keyed by appid 42.
        DownloadDbHelper.getInstance().save(game);
        await("1true");
        assertSame(game, DownloadDbHelper.getInstance().getDownloadInfo(42));
        gameDb.queryDownloadInfos(null);
        await("2true");
        assertEquals(42, ((DownloadInfo) rows.get(0)).appid);
        DownloadDbHelper.getInstance().removeDownloadInfo(42);
        await("3true");
        assertNull(DownloadDbHelper.getInstance().getDownloadInfo(42));
        gameDb.queryDownloadInfos(null);
        await("2true");
        assertTrue(rows.isEmpty());
    }

    /**
     * Runs the main looper until the db thread's report arrives.
     */
    private void await(String event) throws InterruptedException
    {
        // Ten-second deadline. Each pass idles the main looper so queued reports are delivered,
        // then sleeps 10 ms to give the db thread time.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // remove both checks and consumes the entry, so a second 9true wait after a delete cannot
        // be met by the first query's leftover. On failure, the message lists every event seen.
        assertTrue(events + " lacks " + event, events.remove(event));
    }
}
