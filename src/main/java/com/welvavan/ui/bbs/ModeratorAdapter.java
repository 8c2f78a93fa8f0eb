/*
 * Binds the given moderator list to grid cells. Each getView reuses a recycled cell if there is
 * one, fills in nick and level, and tags the cell with its user.
 */
package com.welvavan.ui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.UserBaseInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * The moderators of a board, one grid cell each by nick and level. Each cell's tag is its
 * UserBaseInfo, which CategoryDetailActivity opens on a tap.
 */
public class ModeratorAdapter extends BaseAdapter
{
    private final Context context;
    private final List<UserBaseInfo> moderators;

    public ModeratorAdapter(Context context, List<UserBaseInfo> moderators)
    {
        this.context = context;
        // The list is kept as given, so getCount and getView read its current contents each time.
        this.moderators = moderators;
    }

    @Override
    public int getCount()
    {
        return moderators.size();
    }

    @Override
    public Object getItem(int position)
    {
        return moderators.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the position, not the moderator, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.include_moderator_item, parent, false);
        // The level is prefixed with "LV"; for example, level 5 shows as "LV5".
        UserBaseInfo user = moderators.get(position);
        ((TextView) cell.findViewById(ViewIds.nick)).setText(user.getNick());
        ((TextView) cell.findViewById(ViewIds.level)).setText("LV" + user.getLevel());
        // The tag is set on every bind, so a recycled cell always carries the user it now shows.
        cell.setTag(user);
        return cell;
    }
}
