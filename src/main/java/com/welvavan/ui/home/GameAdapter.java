/*
 * Backs the strategy-area list with its own list of AreaInfo items. setData fills or extends that
 * list and notifies the view, and getView binds each row's logo, name, description and count. Item
 * ids are the areas' own ids, not positions.
 */
package com.welvavan.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.AreaInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略专区列表：每行显示专区图标、名称、简介和攻略数
 */
class GameAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * Owned by the adapter. setData copies the given items in, so later changes to the caller's
     * list are not seen here.
     */
    private final List<AreaInfo> items = new ArrayList<AreaInfo>();
    
    GameAdapter(Context context)
    {
        this.context = context;
    }
    
    /**
     * reset true replaces the list, false appends to it.
     */
    final void setData(List<AreaInfo> data, boolean reset)
    {
        // With reset false, passing the same areas twice lists each of them twice, because nothing
        // removes duplicates.
        if (reset)
        {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return items.get(position).id;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Recycled rows are reused as they are. Every bound view is set again below, so nothing
        // from an earlier area stays visible.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_game_spec, parent, false);
        }
        // The count goes through String.valueOf because TextView.setText(int) would treat a plain
        // number as a string resource id.
        AreaInfo item = items.get(position);
        ((NetworkImageView) convertView.findViewById(ViewIds.image)).setImageUrl(item.logo,
                ImageConfig.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(ViewIds.title)).setText(item.areaName);
        ((TextView) convertView.findViewById(ViewIds.desc)).setText(item.areaDesc);
        ((TextView) convertView.findViewById(ViewIds.hot_dot_count)).setText(String.valueOf(item.count));
        return convertView;
    }
}
