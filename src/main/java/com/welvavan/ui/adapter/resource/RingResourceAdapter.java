/*
 * Joins three RingListItemAdapter sections into one list. Each non-empty section shows a tag row
 * followed by its ring rows, and tapping a tag opens that section's full category. getCount,
 * getItemViewType and getView share one walk that skips empty sections and maps a flat position to
 * a tag or to an index inside a section. A change in any section reaches this adapter through the
 * shared RingResourceSectionObserver.
 */
package com.welvavan.ui.adapter.resource;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.area.ring.RingListItemAdapter;

import java.util.List;

/**
 * The ring tab: the recommended, hottest and newest rings, each under a title that opens its full
 * list. The ring rows (play, favour, set as ring) are those of the ring lists.
 */
public class RingResourceAdapter extends BaseAdapter {
    private static final String[] TITLES = { "推荐铃声", "最热铃声", "最新铃声" };

    final Activity activity;
    /**
     * Fixed at three, which matches TITLES and the three lists passed to setData.
     */
    private final RingListItemAdapter[] sections = new RingListItemAdapter[3];

    public RingResourceAdapter(Activity activity) {
        this.activity = activity;
        // One observer is shared by all sections, so a change in any of them redraws the whole
        // combined list.
        DataSetObserver observer = new RingResourceSectionObserver(this);
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new RingListItemAdapter(activity);
            sections[i].registerDataSetObserver(observer);
        }
    }

    public final void setData(List<RingInfo> recommend, List<RingInfo> hot, List<RingInfo> newest, boolean refresh) {
        sections[0].setData(recommend, refresh);
        sections[1].setData(hot, refresh);
        sections[2].setData(newest, refresh);
    }

    /**
     * The ring whose favour or play count changed.
     */
    public final void updateItem(int ringId) {
        // Passes the ring id to every section, since the same ring may appear in more than one
        // section.
        for (RingListItemAdapter section : sections) {
            section.setSelectedId(ringId);
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (RingListItemAdapter section : sections) {
            // An empty section adds nothing, and a non-empty one adds its count plus one tag row.
            // For example, sizes 2, 0 and 3 give 3 + 0 + 4 = 7 rows.
            count += section.getCount() == 0 ? 0 : section.getCount() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, because rows come from several sections.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With sizes 2, 0 and 3, position 4 goes past the first section, becoming 4 - 3 = 1. The
        // empty second section is skipped, and position 1 falls in the third section as a ring
        // row.
        for (RingListItemAdapter section : sections) {
            if (section.getCount() == 0) {
                continue;
            }
            if (position == 0) {
                return 1;
            }
            if (position <= section.getCount()) {
                return 0;
            }
            position -= section.getCount() + 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < sections.length; i++) {
            RingListItemAdapter section = sections[i];
            if (section.getCount() == 0) {
                continue;
            }
            if (position == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_ring_tag, parent, false);
                }
                ((TextView) convertView.findViewById(ViewIds.tv_tag)).setText(TITLES[i]);
                // Index i is 0 to 2, which picks both the tag's title and the tab number passed to
                // the listener.
                final int tab = i;
                convertView.setOnClickListener(new RingResourceTagClickListener(this, tab));
                return convertView;
            }
            if (position <= section.getCount()) {
                // Subtracting one skips the tag row. The convertView is handed to the section,
                // which binds it as a ring row, because getItemViewType gave that row type 0.
                return section.getView(position - 1, convertView, parent);
            }
            position -= section.getCount() + 1;
        }
        // Reached only for positions past the last section's rows.
        return convertView;
    }
}
