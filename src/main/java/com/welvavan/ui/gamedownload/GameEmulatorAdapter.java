/*
 * Lists emulators, each with a button whose label and action depend on whether its package is
 * installed. The installed check runs in getView; its result sets the button text and is fixed
 * into the row's click listener.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.module.game.EmulatorInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emulator tab: an installed emulator opens, any other is fetched from its url.
 */
public class GameEmulatorAdapter extends BaseAdapter {
    final Activity activity;
    /**
     * Holds the caller's list itself, not a copy; null shows an empty list.
     */
    private List<EmulatorInfo> items;

    public GameEmulatorAdapter(Activity activity, List<EmulatorInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    public final void setItems(List<EmulatorInfo> list) {
        // Stores the reference, so later changes to the caller's list show on the next refresh.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_res_emulator, parent, false);
        }
        final EmulatorInfo item = items.get(position);
        ((NetImageView) convertView.findViewById(ViewIds.iv_icon)).loadImage(item.logo);
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(ViewIds.tv_desc)).setText(item.desc);
        // Checked at bind time only, so an emulator installed after that keeps the download label
        // until the row is drawn again.
        final boolean installed = PackageUtils.isInstalled(activity, item.packname);
        Button button = (Button) convertView.findViewById(ViewIds.btn_download);
        button.setText(installed ? "打开" : "下载");
        // The listener gets the same installed value as the label, so the two agree.
        button.setOnClickListener(new GameEmulatorButtonClickListener(this, item, installed));
        return convertView;
    }
}
