/*
 * Each test starts HTApplication as it would start in a process of one package name, then checks
 * three things: the database file name DbManager opened, ToolConfig.toolName, and which fragment
 * HomeActivity shows on its first page. DbManager.dbCore, HTApplication.appContext and
 * ToolConfig.toolName are static and shared with every other test in the JVM. So freshDatabase
 * clears the open database before each case, and restore puts back the saved database, the real
 * application context and the "floor" tool name after it. Without restore, later test classes
 * would run against the variant's database and tool name.
 */
package com.welvavan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.framework.DbManager;
import com.welvavan.framework.ToolConfig;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.game.ResourceIccFragment;
import com.welvavan.ui.game.ResourceRecommendFragment;
import com.welvavan.ui.game.ToolResourceRecommendFragment;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The package name picks the build: its database, its tool name (and so its folders) and the home
 * screen's first page. Each case starts the application as it starts in a process of that package.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildVariantTest {
    /**
     * The database that was open before the test, kept so restore can put it back into
     * DbManager.dbCore.
     */
    private Object database;

    @Before
    public void freshDatabase() {
        // a new process opens its database once; the test process already has one open
        database = DbManager.getDatabase();
        // Clearing dbCore makes onCreate in startAs open a database again, so databaseName reports
        // the file chosen for the package rather than the one already open.
        ReflectionHelpers.setStaticField(DbManager.class, "dbCore", null);
    }

    @After
    public void restore() {
        // Restores the static state in the same order it was replaced: the saved database, then
        // appContext back to the real application, then the default "floor" tool name the other
        // tests expect.
        ReflectionHelpers.setStaticField(DbManager.class, "dbCore", database);
        ReflectionHelpers.setStaticField(HTApplication.class, "appContext", RuntimeEnvironment.getApplication());
        ToolConfig.setToolName("floor");
    }

    /** Runs HTApplication.onCreate in the main process of package pkg. */
    private static void startAs(final String pkg) {
        Application real = RuntimeEnvironment.getApplication();
        // The wrapper answers pkg as the package name and returns itself as the application
        // context, so code that reads either one sees the variant package and not the real test
        // package.
        ContextWrapper base = new ContextWrapper(real) {
            @Override
            public String getPackageName() {
                return pkg;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        // The activity manager's shadow lists one running process, named pkg and carrying this
        // test's own pid, so a lookup of the current process name yields pkg.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, Process.myPid(), null);
        shadowOf((ActivityManager) real.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        HTApplication app = new HTApplication();
        // Application.attach is not public, so it is called by reflection to make the wrapper the
        // base context before onCreate runs, in the same order the platform uses when it starts an
        // application.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, base));
        app.onCreate();
    }

    private static String databaseName() {
        // dbName is read straight from the object DbManager.getDatabase returns, which after
        // startAs is the database this variant opened.
        return ReflectionHelpers.getField(DbManager.getDatabase(), "dbName");
    }

    private static Fragment firstResourcePage(HomeActivity home) {
        // Idling the main looper lets the view pager attach its fragments, which it does in posted
        // work rather than during setup.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
        // position 0 finds the first page.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.vp_content + ":0");
    }

    @Test
    public void floorBuild() {
        startAs("com.welvavan");
        assertEquals("HlxFloor.db", databaseName());
        assertEquals("floor", ToolConfig.toolName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(firstResourcePage(home) instanceof ResourceRecommendFragment);
    }

    @Test
    public void gameToolsBuild() {
        startAs("com.welvavan.gametools");
        assertEquals("HlxToolDownload.db", databaseName());
        assertEquals("tool", ToolConfig.toolName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(firstResourcePage(home) instanceof ToolResourceRecommendFragment);
    }

    @Test
    public void iccGameBuild() {
        startAs("com.welvavan.iccgame");
        assertEquals("HlxIccDownload.db", databaseName());
        assertEquals("iccgame", ToolConfig.toolName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // For this build the test calls createContentFragment directly and then checks the label
        // on the first tab.
        assertTrue(home.createContentFragment() instanceof ResourceIccFragment);
        assertEquals("推荐游戏", ((TextView) home.findViewById(ViewIds.src_tab)).getText().toString());
    }
}
