package com.welvavan.ui.game;

import com.welvavan.framework.base.widget.pager.PagerFragment;

/**
 * 抽象产品
 */
public abstract class FineFragmentProduct extends PagerFragment {
}
