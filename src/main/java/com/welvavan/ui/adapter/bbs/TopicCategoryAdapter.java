/*
 * Lays out forum boards in pairs, with list row p holding boards 2p and 2p+1. bindCell fills each
 * half, hides it for a placeholder id or a missing board, and sets a click listener on the cell.
 * The listener sends a type 1 board to its sub-board list and any other board to its topic list.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * The forum's boards two to a row. Placeholder boards (id -2 right of a whole-row board, -3 to
 * close a half row) show nothing: -2 leaves its row to the board on its left. A tap on a type 1
 * board opens its sub-boards, on any other board its topic list.
 */
public class TopicCategoryAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Object> items;

    public TopicCategoryAdapter(Context context, List<Object> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // The count rounds up, so an odd count still gets a last row. For example, 5 boards give 3
        // rows and 0 boards give 0.
        return (items.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position)
    {
        // Only the left board of a row is returned, so a caller reading getItem never sees the
        // right-hand one.
        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.item_bbs_class, parent, false);
        // The left cell takes index 2p and the right cell 2p+1. For example, row 2 shows boards 4
        // and 5.
        bindCell(row.findViewById(ViewIds.container1), (TextView) row.findViewById(ViewIds.title1),
                (TextView) row.findViewById(ViewIds.desc1), position * 2);
        bindCell(row.findViewById(ViewIds.container2), (TextView) row.findViewById(ViewIds.title2),
                (TextView) row.findViewById(ViewIds.desc2), position * 2 + 1);
        return row;
    }

    private void bindCell(View cell, TextView title, TextView desc, int index)
    {
        // Past the end of the list, as with the right half of the last row when the count is odd,
        // the board is null and is treated like -3.
        TopicCategory category = index < items.size() ? (TopicCategory) items.get(index) : null;
        if (category == null || category.getCategoryID() == -3)
        {
            // INVISIBLE keeps the cell's space, so the left board stays half width.
            cell.setVisibility(View.INVISIBLE);
            // The listener is cleared because a recycled cell may still hold the previous board's
            // listener.
            cell.setOnClickListener(null);
            return;
        }
        if (category.getCategoryID() == -2)
        {
            // GONE gives up the space, so the left cell can fill the row.
            cell.setVisibility(View.GONE);
            cell.setOnClickListener(null);
            return;
        }
        // The cell is made visible again because a recycled cell may have been hidden for a
        // placeholder.
        cell.setVisibility(View.VISIBLE);
        title.setText(category.getTitle());
        desc.setText(category.getDescription());
        // A new listener is set on every bind, so a tap always acts on the board now shown in the
        // cell.
        cell.setOnClickListener(new CellClickListener(category));
    }

    /**
     * Captures the board at bind time. It reads the adapter's context to start the next screen.
     */
    private final class CellClickListener implements View.OnClickListener
    {
        private final TopicCategory category;

        CellClickListener(TopicCategory category)
        {
            this.category = category;
        }

        @Override
        public void onClick(View v)
        {
            // Board type 1 opens the sub-board list with just the id and title. Any other type
            // passes the whole board to the topic list.
            if (category.getType() == 1)
                AppNavigator.openCategorySublist(context, category.getCategoryID(), category.getTitle());
            else
                AppNavigator.openTopicList(context, category);
        }
    }
}
