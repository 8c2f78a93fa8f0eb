/*
 * Binds the owner's shownItems to rows showing a thumbnail, file name, time, source app and
 * checkbox. Every call reads shownItems afresh, so the owner controls what is listed by replacing
 * that list and notifying the adapter. Each checkbox carries its row position as a tag and reports
 * clicks to the owner's one clickListener.
 */
package com.welvavan.ui.tools.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.framework.base.utils.BitmapUtils;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * 截图列表：缩略图、文件名、时间、来源应用和选择框；选择框带行号，点击交给目录页的点击事件
 */
final class ScreenDirAdapter extends BaseAdapter
{
    final ScreenDirActivity owner;

    ScreenDirAdapter(ScreenDirActivity the)
    {
        owner = the;
    }

    @Override
    public int getCount()
    {
        // Nothing is shown until the loader has handed its list over.
        return owner.shownItems == null ? 0 : owner.shownItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike getCount, this assumes shownItems is set, which holds once getCount has reported
        // any rows.
        return owner.shownItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(owner).inflate(LayoutIds.item_listview_screen, parent, false);
        }
        ScreenDirItem item = owner.shownItems.get(position);
        ((ImageView) convertView.findViewById(ViewIds.ScreenItemThumbImage)).setImageBitmap(
                BitmapUtils.loadBitmap(item.thumbPath));
        ((TextView) convertView.findViewById(ViewIds.ScreenItemFileNameText)).setText(item.name);
        ((TextView) convertView.findViewById(ViewIds.ScreenItemTimeText)).setText(item.time);
        ((TextView) convertView.findViewById(ViewIds.ScreenItemAppText)).setText(item.app == null ? "" : item.app);
        CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.ScreenItemCheckbox);
        // Checked state, tag and listener are set on every bind, so a recycled row carries nothing
        // over from its previous item.
        checkBox.setChecked(item.checked);
        // The tag is the position in shownItems, which lets the shared listener tell the rows
        // apart.
        checkBox.setTag(position);
        checkBox.setOnClickListener(owner.clickListener);
        return convertView;
    }
}
