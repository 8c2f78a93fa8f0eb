/*
 * Checks that AccountStore writes through to storage that outlives the instance: a second store
 * built on the same Application reads back every value the first one set. Before anything is set,
 * the account name and password are empty strings while the channel is null. The float-window
 * question starts as true and no tip counts as shown.
 */
package com.welvavan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the store is given survives a new store (a restart of the process); before anything is
 * given, the login getters answer "" and the one-time questions their first answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountStoreTest {

    @Test
    public void keepsWhatItIsGivenAcrossARestart() {
        Application app = RuntimeEnvironment.getApplication();
        AccountStore fresh = new AccountStore(app);
        assertEquals("", fresh.getAccountName());
        assertEquals("", fresh.getPassword());
        // Unlike the login getters, an unset channel gives null rather than "".
        assertNull(fresh.getChannel());
        assertTrue(fresh.isAskFloatWindow());
        assertFalse(fresh.isTipShown(UtilsEnumBiz.GBA.getIndex()));

        fresh.saveAccount("player1", "secret");
        fresh.setChannel("tool_xiaomi");
        fresh.setCartoonTipVersion(3);
        fresh.setTipShown(UtilsEnumBiz.GBA.getIndex());
        fresh.setAskFloatWindow(false);
        // The user id is saved as a long, and the restarted store reads it back as the same 42.
        fresh.saveMiUid(42L);

        AccountStore restarted = new AccountStore(app);
        assertEquals("player1", restarted.getAccountName());
        assertEquals("secret", restarted.getPassword());
        assertEquals("tool_xiaomi", restarted.getChannel());
        assertEquals(3, restarted.getCartoonTipVersion());
        assertTrue(restarted.isTipShown(UtilsEnumBiz.GBA.getIndex()));
        // Marking one tip index as shown leaves the other indexes unmarked.
        assertFalse(restarted.isTipShown(UtilsEnumBiz.NDS.getIndex()));
        assertFalse(restarted.isAskFloatWindow());
        assertEquals(42L, restarted.getMiUserId());
    }
}
