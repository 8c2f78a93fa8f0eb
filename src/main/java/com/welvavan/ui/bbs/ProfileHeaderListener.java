package com.welvavan.ui.bbs;

/**
 * Marks the owner of a ProfileHeaderxAnimationLayout (the "me" tab), handed to it by setListener.
 */
public interface ProfileHeaderListener
{
}
