/*
 * Shows a list of DialogItem rows under an optional title and reports which row was tapped. The
 * ArrayAdapter draws each row from the item's toString, which is its text. A tap looks up the item
 * at the same position in the list the adapter uses and passes it to the listener, if one is set.
 * The menu never dismisses itself on a tap, so the listener must close it.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Menu dialog: an optional title over a list of items. A tap on an item goes to the listener,
 * which closes the menu when it is done.
 */
public class CloudDownloadMenu extends Dialog {
    private final List<DialogItem> items;
    private OnItemSelectListener listener;

    public CloudDownloadMenu(Context context, String title, List<DialogItem> items) {
        super(context);
        // The adapter and the click handler share this one list, which keeps tap positions
        // matching the rows shown.
        this.items = items;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_menu);
        TextView titleView = (TextView) findViewById(ViewIds.dialog_menu_title);
        titleView.setText(title);
        // A null title hides the title row entirely, as in the comment menu.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ListView list = (ListView) findViewById(ViewIds.listview);
        list.setAdapter(new ArrayAdapter<>(context, LayoutIds.listitem_dialog, ViewIds.tv_text, items));
        list.setOnItemClickListener(new ItemClickListener());
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                // When no listener is set, a tap does nothing and the menu stays open.
                listener.onItemSelected(items.get(position));
            }
        }
    }
}
