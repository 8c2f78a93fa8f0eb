/*
 * Backs a list with GameTool entries: setItems swaps in a new set of entries and asks the view to
 * redraw, and getView inflates or reuses one row per entry, then fills its icon and two text
 * fields from that entry. Rows are reused through a holder stored as the row view's tag, so views
 * are looked up only when a row is first inflated.
 */
package com.welvavan.ui.area.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.detail.GameTool;

import java.util.ArrayList;
import java.util.List;

public final class GameToolsAdapter extends BaseAdapter {

    /**
     * The adapter's own list; setItems copies the caller's entries into it, so later changes to
     * the caller's list take effect only at the next setItems.
     */
    private List<GameTool> items = new ArrayList<GameTool>();
    private Context context;

    public GameToolsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces rather than appends; an empty list leaves zero
     * rows.
     */
    public void setItems(List<GameTool> items, boolean lookupCache) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private GameTool getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleHolder holder;
        // A null convertView means there is no recycled row to reuse. Otherwise the holder is read
        // back from the tag, so every row this adapter hands out must carry an ArticleHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_tools, parent, false);
            holder = new ArticleHolder();
            // The holder's title field points at the desc view and its summary field at the title
            // view, so item.desc lands in R.id.desc and item.title in R.id.title.
            holder.title = (TextView) convertView.findViewById(R.id.desc);
            holder.summary = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (NetworkImageView) convertView.findViewById(R.id.image);
            holder.badge = (TextView) convertView.findViewById(R.id.subscribe);
            convertView.setTag(holder);
        } else {
            holder = (ArticleHolder) convertView.getTag();
        }
        GameTool item = getItemAt(position);
        // Images load through the shared loader held by the ImageConfig singleton.
        holder.icon.setImageUrl(item.iconUrl, ImageConfig.getInstance().getImageLoader());
        holder.title.setText(item.desc);
        holder.summary.setText(item.title);
        return convertView;
    }
}
