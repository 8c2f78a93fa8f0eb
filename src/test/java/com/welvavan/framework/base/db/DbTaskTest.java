/*
 * Builds a BaseDb over a HelperDbThread whose OrmLite helper does nothing on create or upgrade, so
 * the rows table exists only once a task creates it. Two tasks are queued in order. The first
 * queries before any table exists and must fail; the second creates the table, saves one row and
 * queries it. Each Task records the thread it ran on and counts down a latch from onSuccess or
 * onFailure, which the test thread awaits.
 */
package com.welvavan.framework.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tasks run in order on the db thread, after the database is opened there, and report back
 * through onSuccess (with queryResult) or onFailure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbTaskTest {

    /**
     * OrmLite treats id as the primary key through id = true; the table name comes from Store's
     * config, not from this class.
     */
    public static class Row {
        @DatabaseField(id = true)
        int id;
        @DatabaseField
        String name;
    }

    static final class Store extends BaseDb {
        /**
         * The same config is passed to ensureTable and getDao, so both work on the rows table.
         */
        final DatabaseTableConfig<Row> config = new DatabaseTableConfig<Row>();

        Store() {
            config.setTableName("rows");
            config.setDataClass(Row.class);
        }
    }

    static final class Task extends DbTask {
        final Store store;
        final boolean save;
        /**
         * Counted down once by whichever callback runs, letting the test thread block until the
         * task reports.
         */
        final CountDownLatch done = new CountDownLatch(1);
        String thread;
        Object result;
        DbError error;

        Task(Store store, boolean save) {
            this.store = store;
            this.save = save;
        }

        @Override
        public void doInBackground() throws SQLException {
            thread = Thread.currentThread().getName();
            if (save) {
                // ensureTable runs before the DAO write; without it createOrUpdate would meet a
                // missing table, just as the first task's query does.
                DbTableHelper.ensureTable(store.config, store.database);
                Row row = new Row();
                row.id = 1;
                row.name = "one";
                // createOrUpdate keyed on id 1 leaves exactly one row, which the query below
                // returns.
                store.getDao(store.config).createOrUpdate(row);
            }
            // The queryResult set here is what onSuccess receives, as the check on save.result
            // shows.
            queryResult = store.<Row, Integer>getDao(store.config).queryForAll();
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(DbError error) {
            this.error = error;
            done.countDown();
        }
    }

    @Test
    public void tasksRunOnTheDbThreadAndReportBack() throws Exception {
        // Overriding createDbHelper supplies an OrmLite helper on the Robolectric application with
        // empty onCreate and onUpgrade, so opening the database makes no table.
        DbThread thread = new HelperDbThread("TestDbThread", "test.db") {
            @Override
            public void createDbHelper(String dbName) {
                helper = new OrmLiteSqliteOpenHelper(RuntimeEnvironment.getApplication(), dbName, null, 1) {
                    @Override
                    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int from, int to) {
                    }
                };
            }
        };
        Store store = new Store();
        // Binds the store to the thread and starts the thread before any task is executed.
        store.init(thread);
        thread.startThread();

        Task missingTable = new Task(store, false);
        Task save = new Task(store, true);
        // missingTable is queued first; since tasks run in order, it queries before save has made
        // the table and ends in onFailure.
        store.execute(missingTable);
        store.execute(save);
        assertTrue(save.done.await(10, TimeUnit.SECONDS));
        assertTrue(missingTable.done.await(10, TimeUnit.SECONDS));

        assertNull(missingTable.result);
        assertNotNull(missingTable.error);
        // The name given to HelperDbThread shows that doInBackground ran on the db thread, not the
        // test thread.
        assertEquals("TestDbThread", save.thread);
        assertNull(save.error);
        List<?> rows = (List<?>) save.result;
        assertEquals(1, rows.size());
        assertEquals("one", ((Row) rows.get(0)).name);
    }
}
