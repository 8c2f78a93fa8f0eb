/*
 * Hosts a tabbed list for one resource category. onCreate reads catId, typeId and title, taking
 * them from the saved state on recreation and from the intent otherwise. It then builds a custom
 * title bar and fills a ViewPager from an anonymous PagerSelectedAdapter, and binds a
 * PagerSlidingTabStrip to that pager. Pages 0 and 1 are the hot and new lists for the category,
 * and a third page exists only when catId is 36. onSaveInstanceState writes the same three keys
 * that onCreate reads back.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

public class CategoryListActivity extends BaseActivity {

    long catId;
    long typeId;
    private String title;
    private int order;
    private ViewPager viewPager;
    private PagerSlidingTabStrip slidingTabStrip;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resource_category);

        // order is read from the intent even on recreation, since it is never put in the saved
        // bundle; it only picks the first page shown.
        order = getIntent().getIntExtra("order", 0);

        if (savedInstanceState == null) {
            catId = getIntent().getLongExtra("cat_id", 0);
            typeId = getIntent().getLongExtra("type_id", 0);
            title = getIntent().getStringExtra("title");
        } else {
            catId = savedInstanceState.getLong("cat_id", 0);
            typeId = savedInstanceState.getLong("type_id", 0);
            title = savedInstanceState.getString("title");
        }

        // A missing or non-positive cat_id ends setup here, so the title bar, pager and tab strip
        // are never configured and their fields stay null.
        if (catId <= 0)
            return;

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setCustomLayout(R.layout.layout_title_game_spec);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText(title);
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit of 1 keeps one page on each side of the current one alive; with three pages and
        // the middle one selected, all three stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new PagerSelectedAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // The page count decides which positions getItem and getPageTitle are asked about:
                // 0..1 normally, 0..2 when catId is 36.
                if (catId == 36) {
                    return 3;
                } else {

                    return 2;
                }

            }

            @Override
            public PagerFragment getItem(int position) {

                // Positions past 2 return null; getCount never reports more than three pages.
                PagerFragment fragment = null;

                switch (position) {
                    case 0:
                        fragment = ResourceCatHotFragment.newInstance(catId, typeId);
                        break;
                    case 1:
                        fragment = ResourceCatNewFragment.newInstance(catId, typeId);
                        break;
                    case 2:
                        fragment = ResourceMovieClassicFragment.newInstance();
                        break;
                }

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                CharSequence s = "";
                switch (position) {
                    case 0:
                        s = "最热";
                        break;
                    case 1:
                        s = "最新";
                        break;
                    case 2:
                        // Position 2 gets its own title only in the three-page case; otherwise the
                        // superclass title is used.
                        if (catId == 36) {
                            s = "经典";
                        } else {
                            return super.getPageTitle(position);
                        }
                        break;
                    default:
                        return super.getPageTitle(position);
                }
                return s;
            }
        });
        // ViewPager clamps order to the valid page range, so an order of 5 with two pages selects
        // page 1.
        viewPager.setCurrentItem(order);

        slidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tab);
        slidingTabStrip.setTextColorResource(R.color.text_color);
        // 15 dp is converted to pixels first; at a density of 2 this passes 30.
        slidingTabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
        slidingTabStrip.setIndicatorColor(getResources().getColor(R.color.text_color_green));
        slidingTabStrip.setShouldExpand(true);
        slidingTabStrip.setDividerColor(getResources().getColor(R.color.white));
        slidingTabStrip.setAllCaps(true);

        // Bound last, after the adapter is set, so the strip can read the page count and titles.
        slidingTabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These are the same keys as the intent extras, so onCreate reads them back the same way
        // on recreation.
        outState.putLong("cat_id", catId);
        outState.putLong("type_id", typeId);
        outState.putString("title", title);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
