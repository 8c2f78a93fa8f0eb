/*
 * Shows one category's game list under a title bar whose text comes from the intent extra. Back
 * closes the screen, and the list itself is a ResourceCatNewFragment.
 */
package com.welvavan.ui.area.category;

import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.game.ResourceCatNewFragment;

/**
 * The games of one category of a strategy area, newest first, under the category's name.
 */
public class GameCategoryListActivity extends BaseActivity {
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the title bar layout with an empty content area, into which the fragment is placed
        // below.
        setContentView(LayoutIds.activity_title_bar_empty);

        TitleBar titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
        ((TextView) titleBar.findViewById(ViewIds.header_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new GameCategoryListBackClickListener(this));

        // Adds the fragment only on the first creation. After recreation, the fragment manager
        // restores it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // Type 1 lists the games filed under the category id.
            long categoryId = getIntent().getIntExtra(EXTRA_TYPE_ID, 0);
            // The int extra widens to long. A missing extra gives category id 0.
            getSupportFragmentManager().beginTransaction()
                    .replace(ViewIds.content, ResourceCatNewFragment.newInstance(categoryId, 1L)).commit();
        }
    }
}
