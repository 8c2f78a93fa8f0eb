package com.welvavan.ui.area.ring;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cached child views of one ring row of the ring center, kept as the row's tag.
 */
final class ItemViewHolder
{
    TextView indexText;
    ImageView playIcon;
    ImageView favorIcon;
    TextView titleText;
    TextView introText;
    TextView durationText;
    TextView playTimesText;
    RelativeLayout callLayout;
    RelativeLayout smsLayout;
    RelativeLayout clockLayout;
    RelativeLayout favorLayout;
    RelativeLayout deleteLayout;
    RelativeLayout moreLayout;

    private ItemViewHolder()
    {
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    ItemViewHolder(byte marker)
    {
        this();
    }
}
