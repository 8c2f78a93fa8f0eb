/*
 * Shows the detail screen for one item picked by gameId. The id comes from the GAME_INFO
 * parcelable when present and from GAME_ID otherwise, read from the intent on first start and from
 * saved state after recreation. onCreate registers three notification handlers and a state
 * receiver, builds the title bar, the tab strip and a ViewAnimator with children 0 to 2, then
 * calls loadGameInfo to request the detail. The static helpers take the activity as an argument
 * and update its views; bindGameDetail fills the header and installs ResourcePagerAdapter, which
 * writes the fragments it creates back into detailFragment and giftFragment. onDestroy removes the
 * handlers and the receiver that onCreate added.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welvavan.HTApplication;
import com.welvavan.data.DownloadCount;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.GameInfo;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.GameDetailInfo;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.DownFileType;
import com.welvavan.utils.TagColorUtils;
import com.welvavan.widget.textview.EmojiTextView;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ResourceAcitivity extends BaseActivity {
	/**
	 * Five tag view ids; tag i of the list goes to tagResIds[i], so at most five tags can be
	 * shown.
	 */
	static final int[] tagResIds = {
		ViewIds.tag0, ViewIds.tag1, ViewIds.tag2, ViewIds.tag3, ViewIds.tag4
	};

	// UI
	private TitleBar titleBar;

	private ImageButton flRightButton;
	private ImageButton downloadButton;
	private ImageButton msgButton;
	private BroadcastReceiver stateReceiver;
	private RelativeLayout msgLayout;

	ViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	ViewAnimator animator;

	private View retryView;

	/**
	 * Stays 0 when neither the intent nor saved state supplies it; onCreate then stops early
	 * unless gameInfo is set.
	 */
	long gameId;
	String tongjiPage;

	GameInfo gameInfo;
	/**
	 * Assigned by ResourcePagerAdapter.getItem when page 0 is built, and null until then.
	 */
	ResourceDetailFragment detailFragment;
	ResourceGiftPkgFragment giftFragment;

	// 处理器
	private CallbackHandler gameInfoCallback = new GameInfoCallback(this);
	private CallbackHandler dbCallback = new DbCallback(this);
	private CallbackHandler notifyCallback = new NotifyCallback(this);
	/**
	 * updateDownloadBadge looks up each entry's downloadingUrl in DownloadManager.
	 */
	List<DownloadInfo> downloadTasks = new ArrayList<>();

	static void bindGameDetail(ResourceAcitivity activity, GameDetailInfo detail) {
		NetworkImageView avatar = (NetworkImageView) activity.findViewById(ViewIds.avatar);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) avatar.getLayoutParams();
		// movies get a taller cover
		if (DownFileType.isMovie(detail.gameinfo.downFileType)) {
			// Both branches use a width of 65 dp; only the height differs, 85 dp against 65 dp.
			layoutParams.width = DensityUtils.dipToPx(activity, 65);
			layoutParams.height = DensityUtils.dipToPx(activity, 85);
		} else {
			layoutParams.width = DensityUtils.dipToPx(activity, 65);
			layoutParams.height = DensityUtils.dipToPx(activity, 65);
		}
		avatar.setLayoutParams(layoutParams);
		avatar.setImageUrl(detail.gameinfo.applogo, ImageConfig.getInstance().getImageLoader());
		((EmojiTextView) activity.findViewById(ViewIds.nick)).setEmojiText(detail.gameinfo.getAppTitle());
		((TextView) activity.findViewById(ViewIds.size)).setText(detail.gameinfo.appsize + "MB");

		List<String> tagList = detail.gameinfo.getTagList();
		// The upper bound matches the five entries of tagResIds, so a list of six or more tags
		// shows none of them instead of running past the array.
		if (tagList != null && !tagList.isEmpty() && tagList.size() < 6) {
			for (int i = 0; i < tagList.size(); i++) {
				String tag = tagList.get(i);
				TextView tagView = (TextView) activity.findViewById(tagResIds[i]);
				int textColor = TagColorUtils.getTextColor(tag, activity);
				tagView.setBackgroundResource(TagColorUtils.getBackgroundResource(tag));
				tagView.setTextColor(textColor);
				tagView.setText(tag);
				tagView.setVisibility(View.VISIBLE);
			}
		}

		activity.viewPager.setAdapter(new ResourcePagerAdapter(activity, activity.getSupportFragmentManager(), detail));
		if (detail.gameinfo.isGift == 1) {
			// The adapter builds 3 pages when isGift is 1 and 2 otherwise, so each limit is at
			// least the page count minus one and no page is torn down while swiping.
			activity.viewPager.setOffscreenPageLimit(3);
		} else {
			activity.viewPager.setOffscreenPageLimit(2);
		}
		activity.tabStrip.setViewPager(activity.viewPager);
		// A detail fragment that is already held is handed the new detail directly; a newly built
		// one gets it through its GAME_DETAIL argument.
		if (activity.detailFragment != null) {
			activity.detailFragment.bindGameDetail(detail);
		}
	}

	static void hideLoading(ResourceAcitivity activity, boolean visible) {
		// always shows the same child, whatever the flag
		activity.setContentVisible(false);
	}

	static void showRetry(ResourceAcitivity activity) {
		// Child 2 of the animator; setContentVisible only switches between children 0 and 1.
		activity.animator.setDisplayedChild(2);
	}

	static void updateDownloadBadge(ResourceAcitivity activity) {
		int completed = 0;
		int downloading = 0;
		for (DownloadInfo task : activity.downloadTasks) {
			// Tasks with no record are counted in neither total.
			DownloadRecord record = DownloadManager.getInstance().getRecord(task.downloadingUrl);
			if (record != null) {
				// A completed record is counted and then skipped, so each recorded task lands in
				// exactly one of the two totals.
				if (record.state == DownloadRecord.State.COMPLETION.state) {
					completed++;
					continue;
				}
				downloading++;
			}
		}
		DownloadCount counts = new DownloadCount(downloading, completed);
		// The counts are also stored application-wide through HTApplication.setUserData before the
		// badge is updated.
		HTApplication.setUserData(counts);
		TextView badge = (TextView) activity.findViewById(ViewIds.tv_dm);
		// Visibility follows counts.getCount(). The text is the downloading total, capped so that
		// 150 reads 99+ and 3 reads 3.
		if (counts.getCount() > 0) {
			badge.setVisibility(View.VISIBLE);
			if (downloading > 99) {
				badge.setText("99+");
			} else {
				badge.setText(String.valueOf(downloading));
			}
		} else {
			badge.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_resource_detail);

		EventNotifyCenter.add(GameListEvent.class, gameInfoCallback);
		EventNotifyCenter.add(DbEventKey.class, dbCallback);
		EventNotifyCenter.add(DbRecordEvent.class, notifyCallback);

		// Read from the intent in both branches, since it is not written to saved state.
		tongjiPage = getIntent().getStringExtra("TONGJI_PAGE");
		// On a fresh start the intent supplies the item; after recreation the bundle from
		// onSaveInstanceState does, under the same keys.
		if (savedInstanceState == null) {
			gameInfo = getIntent().getParcelableExtra("GAME_INFO");
			if (gameInfo == null)
				gameId = getIntent().getLongExtra("GAME_ID", 0);
			else
				gameId = gameInfo.appid;
		}
		else {
			gameInfo = savedInstanceState.getParcelable("GAME_INFO");
			if (gameInfo == null)
				gameId = savedInstanceState.getLong("GAME_ID", 0);
			else
				gameId = gameInfo.appid;
		}

		// Returning here leaves the views unbound and stateReceiver null, while the three handlers
		// stay registered until onDestroy removes them.
		if (gameInfo == null && gameId <= 0) {
			return;
		}

		titleBar = (TitleBar) findViewById(ViewIds.title_bar);
		titleBar.setLeftLayout(LayoutIds.layout_title_game_spec);
		titleBar.setRightLayout(LayoutIds.layout_resouce_head_right);
		TextView title = (TextView) titleBar.findViewById(ViewIds.header_title);
		title.setText("详情");

		titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new BackClickListener(this));

		flRightButton = (ImageButton) titleBar.findViewById(ViewIds.sys_header_flright_img);

		downloadButton = (ImageButton) titleBar.findViewById(ViewIds.img_dm);
		msgButton = (ImageButton) titleBar.findViewById(ViewIds.img_msg);
		msgLayout = (RelativeLayout) findViewById(ViewIds.fl_msg);
		msgLayout.setVisibility(View.VISIBLE);
		msgBadge = (TextView) msgLayout.findViewById(ViewIds.tv_msg);

		flRightButton.setOnClickListener(new FlRightClickListener(this));

		downloadButton.setOnClickListener(new DownloadClickListener(this));
		msgButton.setOnClickListener(clickListener);

		viewPager = (ViewPager) findViewById(ViewIds.view_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.sliding_tab);
		tabStrip.setTextColorResource(ColorRes.text_color);
		tabStrip.setTextSize(DensityUtils.dipToPx(this, 15));
		tabStrip.setIndicatorColor(getResources().getColor(ColorRes.text_color_green));
		tabStrip.setShouldExpand(true);
		tabStrip.setUnderlineColor(getResources().getColor(ColorRes.white));
		tabStrip.setAllCaps(true);

		animator = (ViewAnimator) findViewById(ViewIds.animator);
		retryView = findViewById(ViewIds.btn_retry);
		retryView.setOnClickListener(new RetryClickListener(this));

		// Must run after animator is found, because loadGameInfo calls setContentVisible, which
		// uses it.
		loadGameInfo();

		stateReceiver = new StateReceiver(this);
		ReceiverRegistry.registerStateReceiver(stateReceiver);
		((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
	}

	/**
	 * Requests the detail for gameId through FavorManager, then switches the animator to child 0.
	 */
	final void loadGameInfo() {
		FavorManager.getInstance().requestGameDetail(gameId);
		setContentVisible(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are saved even when gameInfo is set, because restore prefers gameInfo's
		// appid and only falls back to GAME_ID when gameInfo is null.
		outState.putParcelable("GAME_INFO", gameInfo);
		outState.putLong("GAME_ID", gameId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventNotifyCenter.remove(gameInfoCallback);
		EventNotifyCenter.remove(dbCallback);
		EventNotifyCenter.remove(notifyCallback);

		// stateReceiver is null when onCreate returned early, so unregistering is skipped in that
		// case. Clearing the field makes a second pass through this block do nothing.
		if (stateReceiver != null) {
			ReceiverRegistry.unregisterReceiver(stateReceiver);
			stateReceiver = null;
		}
	}

	/**
	 * Displays child 0 for true and child 1 for false; child 2 is shown by showRetry.
	 */
	final void setContentVisible(boolean visible) {
		animator.setDisplayedChild(visible ? 0 : 1);
	}
}
