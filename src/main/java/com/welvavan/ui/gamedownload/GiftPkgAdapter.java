/*
 * Lists a game's gift packages. setGifts replaces or appends entries without refreshing the list.
 * setGiftCode only shows a received code in a long toast.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.module.area.GiftPkgInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift packages of a game: name, notice and how many are left. A received code is shown.
 */
public class GiftPkgAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The adapter's own list; setGifts copies entries into it.
     */
    private final List<GiftPkgInfo> gifts = new ArrayList<GiftPkgInfo>();

    public GiftPkgAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * With clear false the entries are appended, for a following page; list must not be null.
     */
    public final void setGifts(List<GiftPkgInfo> list, boolean clear) {
        if (clear) {
            gifts.clear();
        }
        // Nothing is refreshed here; the list shows the new entries only after the caller calls
        // notifyDataSetChanged.
        gifts.addAll(list);
    }

    public final void setGiftCode(String code) {
        // The code is not stored and does not appear in any row.
        Toast.makeText(activity, "兑换码：" + code, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_game_gift_package, parent, false);
        }
        GiftPkgInfo gift = gifts.get(position);
        ((TextView) convertView.findViewById(ViewIds.tv_gift_name)).setText(gift.giftName);
        ((TextView) convertView.findViewById(ViewIds.tv_gift_content)).setText(gift.giftNotice);
        ((TextView) convertView.findViewById(ViewIds.tv_gift_remain)).setText("剩余：" + gift.giftRemain);
        return convertView;
    }
}
