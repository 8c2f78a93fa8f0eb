/*
 * Base for fragment pager adapters: after the parent adapter returns a page fragment, any
 * saved-state Bundle it carries is given the fragment class's own class loader before the fragment
 * is returned.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.ViewGroup;

import com.welvavan.framework.base.widget.pager.PagerSelectedAdapter;

public abstract class FixedPageFragmentAdapter extends PagerSelectedAdapter {
    public FixedPageFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // 给保存的状态设置 fragment 自己的类加载器，恢复时才能找到其中的类
        Bundle bundle = fragment.mSavedFragmentState;
        // The bundle is null when the fragment carries no saved state, and then nothing is set.
        if (bundle != null) {
            bundle.setClassLoader(fragment.getClass().getClassLoader());
        }
        return fragment;
    }
}
