/*
 * Hosts three tabbed ring lists in a ViewPager joined to a sliding tab strip. onCreate registers a
 * download event handler with EventNotifyCenter under ControllerBase and sets up the title bar. It
 * then builds an adapter whose pages 0, 1 and 2 are the recommended, hottest and newest fragments,
 * opens the page named by the "typeId" extra, and finally binds the tab strip to the pager.
 * onDestroy unregisters the same handler instance and stops the shared AudioPlayer.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

public class RingCatListActivity extends BaseActivity {

	Activity activity;
	private TitleBar titleBar;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Built during field initialisation, before onCreate, so it exists when registered; onDestroy
	 * must remove this same instance.
	 */
	private CallbackHandler eventHandler = new RingCatListDownloadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_ring_center);
		EventNotifyCenter.add(ControllerBase.class, eventHandler);
		activity = this;
		// With no "typeId" extra the first page (0, recommended) opens.
		int category = getIntent().getIntExtra("typeId", 0);
		titleBar = (TitleBar) findViewById(ViewIds.title_bar);
		titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
		TextView titleTxt = (TextView) titleBar.findViewById(ViewIds.header_title);
		titleTxt.setText("");
		titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(
				new CloseClickListener(this));

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
		// Keeps one page on each side of the visible one alive, so moving to a neighbouring tab
		// does not recreate its fragment.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new PagerSelectedAdapter(
				getSupportFragmentManager()) {
			@Override
			public CharSequence getPageTitle(int position) {
				switch (position) {
					case 0:
						return "";
					case 1:
						return "";
					
					case 2:
						return "";

					// getCount reports 3, so the pager only asks for positions 0 to 2 and this
					// fallback covers anything else.
					default:
						return super.getPageTitle(position);
				}
			}

			@Override
			public PagerFragment getItem(int position) {
				switch (position) {
					case 0:
						return RingRecommendFragment.newInstance();
					case 1:
						return RingHottestFragment.newInstance();
					
					case 2:
						return RingNewestFragment.newInstance();

					default:
						return null;
				}
			}

			@Override
			public int getCount() {
				return 3;
			}
		});
		// The adapter is already set at this point; ViewPager clamps an out-of-range typeId to the
		// nearest valid page, so 5 would open page 2.
		viewPager.setCurrentItem(category);

		tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.sliding_tab);
		tabStrip.setTextColorResource(ColorRes.text_color);
		tabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
		tabStrip.setIndicatorColor(getResources().getColor(ColorRes.text_color_green));
		tabStrip.setShouldExpand(true);
		tabStrip.setUnderlineColor(getResources().getColor(ColorRes.white));
		tabStrip.setAllCaps(true);
		// Bound last so the strip builds its tabs from an adapter that already exists and from the
		// page already selected.
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventNotifyCenter.remove(eventHandler);
		// Stops any ring preview started from the pages so playback does not outlive this screen.
		AudioPlayer.getInstance().stop();
	}

}
