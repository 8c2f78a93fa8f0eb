/*
 * Drives the settings screen through Robolectric, starting from the home activity. settings()
 * switches to the fourth tab and taps its header icon, and follow() turns each intent the current
 * activity queued into a built, set-up activity of the expected class. The first test checks that
 * the sound row flips NotifyService's flag, then walks from the card chooser to the folder picker
 * and passes the picker's result back to the chooser by hand. The feedback test starts StubServer
 * before anything is sent and uses await() to run the main looper until the activity finishes.
 */
package com.welvavan.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.controller.StoragePathManager;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.NotifyService;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.home.HomeActivity;
import com.welvavan.ui.other.FeedbackActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings reached from the "me" tab's gear: message sound, the download folder picked on a
 * storage card, and feedback sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Polls up to 250 times, 20 ms apart (about five seconds), idling the main looper each round
     * so callbacks posted by background work get to run; the last assertion fails the test if the
     * condition never turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The text comes from the toast_msg view inside the toast's own layout; this throws if no
     * toast has been shown yet.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_msg)).getText().toString();
    }

    /**
     * Peeks first so that a wrong target fails on the class-name check, then consumes that same
     * intent and builds the activity from it, so the new activity sees the extras its starter put
     * in.
     */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    private static SettingsActivity settings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.me_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the form "android:switcher:<pager id>:<position>", so position 3 is the
        // fourth page; the looper is idled first so that the tab switch has taken effect.
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.home_content + ":3");
        me.getView().findViewById(ViewIds.sys_header_flright_img).performClick();
        return follow(home, SettingsActivity.class).get();
    }

    @Test
    public void soundAndDownloadFolderOnStorageCard() {
        SettingsActivity settings = settings();
        // The flag is read before the click so the assertion holds whichever state it starts in.
        boolean sound = NotifyService.getInstance().isSoundOn();
        settings.findViewById(ViewIds.rlv_sound).performClick();
        assertEquals(!sound, NotifyService.getInstance().isSoundOn());

        settings.findViewById(ViewIds.rlv_download_path).performClick();
        ChooseSdCardActivity cards = follow(settings, ChooseSdCardActivity.class).get();
        ListView cardList = (ListView) cards.findViewById(ViewIds.listview);
        cardList.performItemClick(cardList.getChildAt(0), 0, 0);
        // Peeking leaves the intent queued for follow() below, and pick.intent is kept so the
        // result can be matched to this request later.
        ShadowActivity.IntentForResult pick = shadowOf(cards).peekNextStartedActivityForResult();
        File games = new File(pick.intent.getStringExtra("current_path"), "Games");
        // The folder is made under the card root before the picker opens, so it is part of the
        // picker's listing.
        games.mkdirs();
        FolderSelectActivity folders = follow(cards, FolderSelectActivity.class).get();

        // row 0 is the way up; the folders follow by name
        ListView folderList = (ListView) folders.findViewById(ViewIds.listview);
        int row = 1;
        // The rows hold File objects, and equals compares them by path.
        while (!games.equals(folderList.getItemAtPosition(row))) {
            row++;
        }
        // Clicking a folder goes into it, so the current-folder label then shows its absolute
        // path.
        folderList.performItemClick(null, row, 0);
        assertEquals(games.getAbsolutePath(), ((TextView) folders.findViewById(ViewIds.current_folder)).getText().toString());
        folders.findViewById(ViewIds.save_container).performClick();
        assertTrue(folders.isFinishing());

        // Results between Robolectric-built activities are not passed along on their own, so the
        // picker's code and data are handed to the chooser here; the chooser then stores the path
        // and shows the toast checked below.
        shadowOf(cards).receiveResult(pick.intent, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        assertEquals(games.getAbsolutePath(), StoragePathManager.getDownloadDir());
        assertEquals("下载目录已改为" + games.getAbsolutePath(), toast());
    }

    @Test
    public void feedbackNeedsTextAndIsSent() throws Exception {
        StubServer.start();
        SettingsActivity settings = settings();
        settings.findViewById(ViewIds.tv_feedback).performClick();
        final FeedbackActivity feedback = follow(settings, FeedbackActivity.class).get();

        // headerRight sends the feedback; with empty content it only shows the prompt toast and
        // the activity stays open.
        feedback.headerRight.performClick();
        assertEquals("请填写反馈内容", toast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(ViewIds.content_text)).setText("下载到一半会停");
        feedback.headerRight.performClick();
        // The send completes asynchronously, so the looper is run until the activity finishes
        // after the server answers.
        await(() -> feedback.isFinishing());
        assertEquals("反馈成功，谢谢！", toast());
    }
}
