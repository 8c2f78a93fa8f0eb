package com.welvavan.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvavan.resources.ViewIds;
import com.welvavan.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The discovery tab's card entry opens the card game page; back leaves it for the entry grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardGameFragmentTest {

    @Test
    public void cardEntryOpensGameAndBackReturnsToGrid() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.desc_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View grid = home.findViewById(ViewIds.item_container);
        home.findViewById(ViewIds.rl_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getVisibility());
        Fragment card = home.getSupportFragmentManager().findFragmentByTag("discovery");
        assertTrue(card instanceof CardGameFragment);
        assertEquals(CardGameFragment.CARD_GAME_URL, shadowOf(((CardGameFragment) card).webView).getLastLoadedUrl());

        // with no web history the page's back leads to the grid, as the back key does
        card.getView().findViewById(ViewIds.web_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
    }
}
