package com.welvavan.ui.home;

/**
 * Fills the resource tab's pager once the home pager's transaction is over.
 */
final class ResourcePagesRunnable implements Runnable
{
    final ResourceFragment fragment;

    ResourcePagesRunnable(ResourceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // The page may be gone again by then.
        if (fragment.isAdded())
        {
            fragment.showPages();
        }
    }
}
