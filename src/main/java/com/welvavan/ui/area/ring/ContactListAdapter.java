/*
 * Shows contact maps keyed "Sort", "Name", "phoneNumber" and "contactPhoto" as ticked or unticked
 * rows. Ticks are kept in selected by row position; ContactItemClickListener toggles them and
 * CommitClickListener reads them. A letter heads only the first row of a run of equal "Sort"
 * values, so the list must be sorted by that key first.
 */
package com.welvavan.ui.area.ring;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Contact rows sorted by letter: the first row of a letter shows the letter above it, each row its
 * photo, name, number and whether it is ticked.
 */
final class ContactListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final RingContactsActivity activity;
    /**
     * The same list object given to the constructor; selected holds positions into it, so
     * reordering it would move ticks onto other contacts.
     */
    private final List<Map<String, Object>> contacts;
    /** Positions of the ticked rows. */
    final HashSet<Integer> selected = new HashSet<Integer>();

    ContactListAdapter(Context context, RingContactsActivity activity, List<Map<String, Object>> contacts) {
        this.inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.contacts = contacts;
    }

    /**
     * remove returns false when the position was not ticked, so one call ticks a row and the next
     * unticks it.
     */
    final void toggle(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows keep no holder; every field is set again below, so a recycled row carries no stale
        // letter or tick.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.listitem_ring_contacts, parent, false);
        }
        Map<String, Object> contact = contacts.get(position);
        String letter = (String) contact.get("Sort");
        TextView alpha = (TextView) convertView.findViewById(ViewIds.alpha);
        // The letter heads its section only.
        if (position == 0 || !letter.equals(contacts.get(position - 1).get("Sort"))) {
            alpha.setText(letter);
            alpha.setVisibility(View.VISIBLE);
        } else {
            alpha.setVisibility(View.GONE);
        }
        ((ImageView) convertView.findViewById(ViewIds.iv_contacts)).setImageBitmap((Bitmap) contact.get("contactPhoto"));
        ((TextView) convertView.findViewById(ViewIds.name)).setText((String) contact.get("Name"));
        ((TextView) convertView.findViewById(ViewIds.phone)).setText((String) contact.get("phoneNumber"));
        ((ImageView) convertView.findViewById(ViewIds.iv_contacts_select)).setImageResource(selected.contains(position)
                ? DrawableIds.icon_ring_contacts_selected : DrawableIds.icon_ring_contacts_unselected);
        return convertView;
    }
}
