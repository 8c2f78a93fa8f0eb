/*
 * Supplies the pages of the detail screen's pager: detail, gift package and comment fragments when
 * isGift is 1, and detail and comment fragments otherwise, with titles to match. getItem stores
 * the detail and gift fragments in the activity's fields; comment fragments are not kept there.
 */
package com.welvavan.ui.game;

import android.support.v4.app.FragmentManager;

import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;
import com.welvavan.module.area.GameDetailInfo;

class ResourcePagerAdapter extends PagerSelectedAdapter {

	final ResourceAcitivity activity;
	final GameDetailInfo info;

	ResourcePagerAdapter(ResourceAcitivity activity, FragmentManager fm, GameDetailInfo info) {
		super(fm);
		this.activity = activity;
		this.info = info;
	}

	@Override
	public PagerFragment getItem(int i) {
		PagerFragment f = null;

		// An index beyond the page count leaves f null.
		if (info.gameinfo.isGift == 1) {
			switch (i) {
			case 0:
				activity.detailFragment = ResourceDetailFragment.newInstance(activity.gameId, activity.tongjiPage);
				// Adds the whole detail to the new fragment's arguments under GAME_DETAIL.
				activity.detailFragment.getArguments().putParcelable("GAME_DETAIL", info);
				f = activity.detailFragment;
				break;
			case 1:
				activity.giftFragment = ResourceGiftPkgFragment.newInstance(activity.gameId);
				f = activity.giftFragment;
				break;
			case 2:
				f = ResourceCommentFragment.newInstance(activity.gameId);
				break;
			}
		} else {

			switch (i) {
			case 0:
				activity.detailFragment = ResourceDetailFragment.newInstance(activity.gameId, activity.tongjiPage);
				activity.detailFragment.getArguments().putParcelable("GAME_DETAIL", info);
				f = activity.detailFragment;
				break;
			case 1:
				f = ResourceCommentFragment.newInstance(activity.gameId);
				break;
			}
		}
		return f;
	}

	@Override
	public int getCount() {
		// Must agree with the cases in getItem and getPageTitle, so isGift 1 gives 3 pages and any
		// other value gives 2.
		return info.gameinfo.isGift == 1 ? 3 : 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (info.gameinfo.isGift == 1) {
			switch (position) {
			case 0:
				return "详情";
			case 1:
				return "礼包";
			case 2:
				return "评价";
			}
		} else {

			switch (position) {
			case 0:
				return "详情";
			case 1:
				return "评价";
			}
		}
		// Reached only for positions outside the cases above.
		return super.getPageTitle(position);
	}
}
