package com.welvavan.ui.base;

import android.support.v4.app.FragmentManager;

import com.welvavan.framework.base.widget.pager.PagerFragment;

/**
 * 类说明：应用内所有 Fragment 的基类；都可作为分页的一页
 */
public class BaseFragment extends PagerFragment {

	/**
	 * 放置本页内嵌分页的 FragmentManager。所用的 support 库没有内嵌 Fragment，内嵌的页由所在
	 * Activity 的 FragmentManager 管理，分页容器的 id 在该 Activity 内须唯一。
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}
}
