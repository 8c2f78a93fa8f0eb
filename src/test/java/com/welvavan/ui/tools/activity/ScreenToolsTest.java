/*
 * Exercises the screenshot folder, viewer, editor and tail tool through Robolectric with native
 * graphics, so bitmaps are really encoded to disk. shot() writes a picture, its thumbnail and an
 * optional app label, and sets the modified time that the folder sorts by. openFolder() and
 * await() wait for work that finishes after the activity is set up. Activities started by one
 * screen are built from the intents taken off its shadow. floatShown() checks the application's
 * broadcasts to tell whether closing a screen brought the float window back. The tail test runs a
 * RootDaemon on DaemonManager.PORT and stops it in a finally block.
 */
package com.welvavan.ui.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.channel.DaemonManager;
import com.welvavan.framework.base.utils.BitmapUtils;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ScreenshotStore;
import com.welvavan.stubdaemon.RootDaemon;
import com.welvavan.ui.base.FloatWindowHelper;
import com.welvavan.utils.UtilsFile;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screenshot tools and the QZone tail: the folder lists, selects and deletes shots; an item
 * opens the viewer at it and the viewer the editor; a fresh capture is saved under a new name with
 * its app; closing a screen opened from the float window returns to it; the tail tool sends the
 * new model name to the root daemon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenToolsTest {

    /**
     * Saves a 40x80 bitmap as the screenshot, plus a 64x64 copy at the thumb path with "ico"
     * appended. It then sets the file's modified time so the test controls the order, and records
     * the app label only when one is given; the screenshot path is returned.
     */
    private static String shot(String name, long modified, String app) {
        String path = UtilsFile.getScreenPath(name);
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        BitmapUtils.saveBitmap(bitmap, path);
        BitmapUtils.saveBitmap(BitmapUtils.scaleBitmap(bitmap, 64, 64), UtilsFile.getThumbPath(name) + "ico");
        new File(path).setLastModified(modified);
        if (app != null)
            ScreenshotStore.getInstance().addScreenshot(app, path);
        return path;
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, running the main looper each round, and asserts the
     * condition at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds every row through the adapter's getView with no recycled view and joins the chosen
     * TextView's text with '|', so content and order are compared as one string; an empty text
     * still leaves its separator.
     */
    private static String rows(ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append('|');
        return texts.toString();
    }

    /**
     * The float window counts as shown if any broadcast sent through the application carried
     * ACTION_SHOW_FLOAT.
     */
    private static boolean floatShown() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> FloatWindowHelper.ACTION_SHOW_FLOAT.equals(i.getAction()));
    }

    private static ScreenDirActivity openFolder() throws InterruptedException {
        ScreenDirActivity dir = Robolectric.buildActivity(ScreenDirActivity.class).setup().get();
        // shownItems stays null until the folder listing has loaded, which happens after setup
        // returns, so the list is only read after this wait.
        await(() -> dir.shownItems != null);
        return dir;
    }

    /**
     * Taps delete, then confirms with BUTTON_NEGATIVE, which is the confirming button in this
     * dialog.
     */
    private static void confirmDelete(ScreenDirActivity dir) {
        dir.findViewById(ViewIds.ScreenDirSelecteDel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog hands the button's listener over through a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void folderListsNewestFirstAndDeletesTheTickedOrAll() throws Exception {
        // Modified times of 100000 and 200000 ms make 200.png the newer file, so it heads the
        // list.
        String older = shot("100.png", 100000L, null);
        String newer = shot("200.png", 200000L, "QQ空间");
        ScreenDirActivity dir = openFolder();
        ListView list = (ListView) dir.findViewById(ViewIds.ScreenDirItemList);
        assertEquals("200.png|100.png|", rows(list, ViewIds.ScreenItemFileNameText));
        // Only the newer shot was given an app label, so the second row's app text is empty and
        // gives "||".
        assertEquals("QQ空间||", rows(list, ViewIds.ScreenItemAppText));

        // Nothing ticked: no confirmation is asked.
        dir.findViewById(ViewIds.ScreenDirSelecteDel).performClick();
        // No dialog has been shown in this test, so the latest alert dialog is still null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Row 1 is 100.png after the newest-first sort, so only the older shot is ticked.
        list.getAdapter().getView(1, null, list).findViewById(ViewIds.ScreenItemCheckbox).performClick();
        confirmDelete(dir);
        assertFalse(new File(older).exists());
        assertEquals("200.png|", rows(list, ViewIds.ScreenItemFileNameText));

        // Select-all ticks every remaining row. Deleting then removes the file, its thumbnail and
        // its app record, and with no rows left the list is hidden and the empty text is shown.
        dir.findViewById(ViewIds.ScreenDirSelecteAll).performClick();
        confirmDelete(dir);
        assertFalse(new File(newer).exists());
        assertFalse(new File(UtilsFile.getThumbPath("200.png") + "ico").exists());
        assertNull(ScreenshotStore.getInstance().getTopText(newer));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, dir.findViewById(ViewIds.ScreenDirTextEmpty).getVisibility());
    }

    @Test
    public void itemOpensViewerThereAndEditorClosesWithoutFloatReturn() throws Exception {
        shot("100.png", 100000L, null);
        String newer = shot("200.png", 200000L, null);
        ScreenDirActivity dir = openFolder();
        ListView list = (ListView) dir.findViewById(ViewIds.ScreenDirItemList);
        // Row 0 is the newest shot, so the viewer opens on page 0 of the two shots.
        list.performItemClick(null, 0, 0);
        ScreenViewrActivity viewer = Robolectric.buildActivity(ScreenViewrActivity.class,
                shadowOf(dir).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(ViewIds.ScreenViewImagePager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // Edit closes the viewer and starts the editor with the current shot's path in the "src"
        // extra.
        viewer.findViewById(ViewIds.ScreenViewEditButton).performClick();
        assertTrue(viewer.isFinishing());
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(newer, edit.getStringExtra("src"));
        ScreenEditActivity editor = Robolectric.buildActivity(ScreenEditActivity.class, edit).setup().get();
        editor.findViewById(ViewIds.ScreenEditCloseButton).performClick();
        assertTrue(editor.isFinishing());
        // The editor was opened from the folder, so closing it sends no float-window broadcast.
        assertFalse(floatShown());
    }

    @Test
    public void freshCaptureIsSavedUnderNewNameWithItsAppAndReturnsToFloat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String capture = UtilsFile.getTempDir() + "capture.png";
        BitmapUtils.saveBitmap(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888), capture);
        // startNew gets the capture path, an app label and 0, and starts the editor from the
        // application context, so the intent is taken from the application's shadow.
        ScreenEditActivity.startNew(capture, "微信", 0, app);
        ScreenEditActivity editor = Robolectric.buildActivity(ScreenEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        editor.findViewById(ViewIds.ScreenEditSaveButton).performClick();
        // Saving moves the capture: the temp file is gone, and the screenshot folder holds exactly
        // one plain file with an all-digit name, the app label and a thumbnail.
        assertFalse(new File(capture).exists());
        File[] saved = new File(UtilsFile.getScreenPath(null)).listFiles(File::isFile);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        assertEquals("微信", ScreenshotStore.getInstance().getTopText(saved[0].getPath()));
        assertTrue(new File(UtilsFile.getThumbPath(saved[0].getName()) + "ico").exists());

        editor.findViewById(ViewIds.ScreenEditShareButton).performClick();
        // Share opens a dialog; its confirm button starts a chooser that wraps an ACTION_SEND
        // intent in EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        editor.findViewById(ViewIds.ScreenEditCloseButton).performClick();
        assertTrue(editor.isFinishing());
        // An editor started through startNew returns on close: the home screen is started and the
        // float window is broadcast again.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(floatShown());
    }

    @Test
    public void qzoneTailSendsNewModelToRootDaemonAndRestores() throws Exception {
        // The daemon starts with the model "Original", so the restore below can be checked against
        // it.
        RootDaemon daemon = new RootDaemon("Original");
        assertTrue(daemon.start(DaemonManager.PORT));
        try {
            QZoneTailActivity tail = Robolectric.buildActivity(QZoneTailActivity.class).setup().get();
            View change = tail.findViewById(ViewIds.QZoneLayoutChangeButton);
            // The change button stays disabled while the name field is empty.
            assertFalse(change.isEnabled());
            // No backup of the system properties here, so there is nothing to restore from.
            assertFalse(tail.findViewById(ViewIds.QZoneLayoutRecoverButton).isEnabled());

            ((EditText) tail.findViewById(ViewIds.QZoneLayoutChangeEdit)).setText("小尾巴手机");
            assertTrue(change.isEnabled());
            change.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The new name reaches the daemon asynchronously, so the test polls its model.
            await(() -> "小尾巴手机".equals(daemon.getModel()));

            // The dismiss listener is called directly with the negative button, which sends the
            // earlier model back to the daemon.
            tail.dismissListener.onClick(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
            await(() -> "Original".equals(daemon.getModel()));
        } finally {
            daemon.stop();
        }
    }
}
