package com.welvavan.ui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvavan.resources.LayoutIds;

/**
 * Header of the vote list: how voting for new boards works.
 */
public class VoteTitle extends LinearLayout
{
    public VoteTitle(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(LayoutIds.include_vote_top, this);
    }
}
