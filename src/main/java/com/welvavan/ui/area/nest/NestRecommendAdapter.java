/*
 * Backs the list-style nest page with one row per article. setItems replaces the list, and getView
 * binds the logo, an author line, the title, a formatted creation date and a video marker. Titles
 * that ReadRecordManager reports as read get a different color. Each row's container carries its
 * article as its tag and shares one click listener.
 */
package com.welvavan.ui.area.nest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.nest.ArticleItem;
import com.welvavan.ui.home.ReadRecordManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NestRecommendAdapter extends BaseAdapter {

    private List<ArticleItem> items = new ArrayList<ArticleItem>();
    private View.OnClickListener clickListener = new NestItemClickListener(this);
    private Context context;

    public NestRecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the rows; notifyDataSetChanged triggers the
     * redraw.
     */
    public void setItems(List<ArticleItem> items, boolean lookupCache) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    private ArticleItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NestViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_recommend, parent, false);
            holder = new NestViewHolder();
            holder.subtitleView = (TextView) convertView.findViewById(R.id.name);
            holder.descView = (TextView) convertView.findViewById(R.id.time);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.logoView = (NetworkImageView) convertView.findViewById(R.id.image);
            holder.itemView = convertView.findViewById(R.id.container);
            holder.dividerView = convertView.findViewById(R.id.play);
            convertView.setTag(holder);
        } else {
            holder = (NestViewHolder) convertView.getTag();
        }
        ArticleItem item = getItemAt(position);
        holder.logoView.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
        // The author line is a string resource prefix followed by the author's name.
        holder.subtitleView.setText(context.getResources().getString(R.string.author) + item.author);
        
        holder.titleView.setText(item.title);
        // The color is set in both branches because a recycled row may still carry the previous
        // article's color.
        if (ReadRecordManager.getInstance().isRead(item.articleUrl)) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.art_readed_title));    
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        
        // descView is the R.id.time view, so it shows the formatted date.
        holder.descView.setText(formatTime(item.createTime));
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
        // The R.id.play view shows for any nonzero isVideo and is GONE otherwise.
        holder.dividerView.setVisibility(item.isVideo != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Treats createTime as epoch milliseconds and formats it as yyyy-MM-dd in the device's default
     * time zone; "0" gives 1970-01-01 in UTC. Long.parseLong throws NumberFormatException on null
     * or non-numeric text, which leaves the empty result.
     */
    private static String formatTime(String optime) {
        String result = "";
        try {
            long time = Long.parseLong(optime);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            result = format.format(new Date(time));
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
