package com.welvavan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "me" tab's nickname change: a nickname outside 2 to 8 characters keeps the dialog open;
 * a good one, once confirmed, is stored by the server and shown after the profile reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void nicknameChangeChecksLengthAndPosts() throws Exception {
        StubServer.start();
        final TaskEvent[] login = new TaskEvent[1];
        LoginTask task = new LoginTask();
        task.setAccount("amu");
        task.setPassword("amu123");
        task.setListener(new TaskListener() {
            public void onTaskStart(TaskEvent event) {
            }

            public void onTaskError(TaskEvent event) {
                login[0] = event;
            }

            public void onTaskComplete(TaskEvent event) {
                login[0] = event;
            }
        });
        task.execute();
        await(() -> login[0] != null);
        UserManager.getInstance().setSessionInfo((SessionInfo) login[0].getData());

        Robolectric.buildActivity(HomeActivity.class).setup();
        final MeFragment me = MeFragment.instance;
        await(() -> me.profileInfo != null);
        me.nicknameChangeView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.et_nickname) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText nick = (EditText) input.findViewById(ViewIds.et_nickname);
        assertEquals("阿木", nick.getText().toString());

        nick.setText("木");
        input.findViewById(ViewIds.tv_confirm).performClick();
        assertTrue(input.isShowing());

        nick.setText("木头人");
        input.findViewById(ViewIds.tv_confirm).performClick();
        assertFalse(input.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(ViewIds.tv_nick_change_hint) != null);
        confirm.findViewById(ViewIds.tv_confirm).performClick();
        await(() -> "木头人".equals(me.profileInfo.getNick()));
        assertFalse(confirm.isShowing());
    }
}
