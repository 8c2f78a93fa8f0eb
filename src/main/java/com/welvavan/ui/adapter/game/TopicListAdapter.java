/*
 * Binds topic rows from either of two models, TopicInfo or GameTopicInfo, into a single layout
 * with logo, title and description. Each row gets a TopicListClickListener that carries the
 * topic's id and title to the resource topic screen. setData swaps in a new list and redraws.
 */
package com.welvavan.ui.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameTopicInfo;
import com.welvavan.module.topic.TopicInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Game topics (as parsed by a topic page request or by the resource module): logo, title and
 * description; a tap opens the topic's resources.
 */
public class TopicListAdapter extends BaseAdapter {
    final Context context;
    private List<?> items;

    public TopicListAdapter(Context context, List<?> items) {
        this.context = context;
        // A null list at construction becomes an empty one, so getCount returns 0 instead of
        // failing.
        this.items = items == null ? new ArrayList<Object>() : items;
    }

    public final void setData(List<?> list) {
        // Replaces the list reference and redraws at once.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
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
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_resource_topic, parent, false);
        }
        Object item = items.get(position);
        final long id;
        final String title;
        String desc;
        String logo;
        // TopicInfo is read through its fields and every other item through GameTopicInfo getters.
        // Any item that is not a TopicInfo must therefore be a GameTopicInfo.
        if (item instanceof TopicInfo) {
            TopicInfo topic = (TopicInfo) item;
            id = topic.topicid;
            title = topic.topictitle;
            desc = topic.topicdesc;
            logo = topic.topiclogo;
        } else {
            GameTopicInfo topic = (GameTopicInfo) item;
            id = topic.getTopicID();
            title = topic.getTopicTitle();
            desc = topic.getTopicDesc();
            logo = topic.getTopicLogo();
        }
        ((NetImageView) convertView.findViewById(ViewIds.iv_pic)).loadImage(logo);
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(title);
        ((TextView) convertView.findViewById(ViewIds.tv_desc)).setText(desc);
        // A fresh listener per bind captures this row's id and title, so a recycled row opens the
        // topic it currently shows.
        convertView.setOnClickListener(new TopicListClickListener(this, id, title));
        return convertView;
    }
}
