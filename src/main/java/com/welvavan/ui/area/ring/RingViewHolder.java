/*
 * Caches the five views of a ring row. RingListAdapter.getView looks them up once per inflated
 * view and gets them back through setTag and getTag.
 */
package com.welvavan.ui.area.ring;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RingViewHolder {
    /** 序号 */
    public TextView index;
    /** 播放图标 */
    public ImageView playIcon;
    /** 铃声名称 */
    public TextView title;
    /** 铃声描述 */
    public TextView intro;
    /** 选择按钮 */
    public Button selectButton;

    private RingViewHolder() {

    }

    /**
     * RingListAdapter creates holders through this package-visible constructor, passing (byte) 0.
     */
    RingViewHolder(byte dummy) {
        this();
    }
}
