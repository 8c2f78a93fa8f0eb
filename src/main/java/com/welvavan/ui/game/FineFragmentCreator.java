/*
 * Abstract PagerFragment with no members of its own; FineFragmentConcreteCreator extends it.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.widget.pager.PagerFragment;

public abstract class FineFragmentCreator extends PagerFragment {
}
