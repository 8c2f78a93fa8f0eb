package com.welvavan.framework.base.widget.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Fragment pager adapter whose pages are PagerFragments. It tells a page when it becomes the
 * selected (primary) one, once per change of selection.
 */
public abstract class PagerSelectedAdapter extends FragmentPagerAdapter {
    private PagerFragment selected;

    public PagerSelectedAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public abstract PagerFragment getItem(int position);

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this on every layout pass; only a new selection is told.
        if (object != selected) {
            selected = (PagerFragment) object;
            if (selected != null) {
                selected.onSelected(position);
            }
        }
    }

    /**
     * The page the pager has selected, or null before the first layout.
     */
    final PagerFragment getSelected() {
        return selected;
    }
}
