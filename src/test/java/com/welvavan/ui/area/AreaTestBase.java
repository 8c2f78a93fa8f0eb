package com.welvavan.ui.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * What the area tests share: the stand-in server, waiting for answers, following the screen a
 * click opened, a pager's pages and a list's texts.
 */
public abstract class AreaTestBase {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        Robolectric.setupContentProvider(MediaStore.class, android.provider.MediaStore.AUTHORITY);
    }

    @After
    public void logOut() {
        UserManager.getInstance().setSessionInfo(null);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in as a seeded user, as the login screen does. */
    public static void login(String account, String password) throws InterruptedException {
        final TaskEvent[] answer = new TaskEvent[1];
        LoginTask task = new LoginTask();
        task.setAccount(account);
        task.setPassword(password);
        task.setListener(new TaskListener() {
            public void onTaskStart(TaskEvent event) {
            }

            public void onTaskError(TaskEvent event) {
                answer[0] = event;
            }

            public void onTaskComplete(TaskEvent event) {
                answer[0] = event;
            }
        });
        task.execute();
        await(() -> answer[0] != null);
        UserManager.getInstance().setSessionInfo((SessionInfo) answer[0].getData());
    }

    public static Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The intent of the screen that from started last, after checking its type. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen that from started last, after checking its type. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The rows of a pull-to-refresh list, without its header and footer. */
    public static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** A finger's tap: down, then up. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The page at position of the pager with that id. */
    public static Fragment page(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    /** The texts of the visible views with that id in each row of the adapter, joined by "|". */
    public static String texts(ListAdapter adapter, ListView parent, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View text = adapter.getView(i, null, parent).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE)
                texts.append(((TextView) text).getText()).append('|');
        }
        return texts.toString();
    }

    /** The row the list shows for the item at position, laid out in the window. */
    public static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /**
     * Stands in for the system media store as the app's platforms had it: two system ringtones,
     * and the ring files that the app registers by path.
     */
    public static class MediaStore extends ContentProvider {
        private static final String[] SYSTEM = { "叮咚", "清晨" };
        private final List<ContentValues> files = new ArrayList<ContentValues>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[] { "_id", "_data", "title" } : projection);
            boolean internal = uri.getPath().startsWith("/internal");
            int count = internal ? SYSTEM.length : files.size();
            String item = uri.getLastPathSegment();
            for (int i = 0; i < count; i++) {
                long id = internal ? i + 1 : 100 + i;
                if (item.matches("\\d+") && Long.parseLong(item) != id)
                    continue;
                Object[] row = new Object[cursor.getColumnCount()];
                for (int c = 0; c < row.length; c++) {
                    String column = cursor.getColumnName(c);
                    row[c] = column.equals("_id") ? (Object) id
                        : column.startsWith("\"") ? column.replace("\"", "")
                        : internal ? SYSTEM[i] : files.get(i).get(column);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            files.add(values);
            return ContentUris.withAppendedId(uri, 99 + files.size());
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    public static String title(Activity activity) {
        return ((TextView) activity.findViewById(ViewIds.header_title)).getText().toString();
    }
}
