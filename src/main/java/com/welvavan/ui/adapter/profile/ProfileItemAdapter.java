/*
 * Shows three kinds of profile entries in one layout: topics, comments and users. getView picks
 * the binding by the item's class and fills the same title, desc and time views for each kind.
 */
package com.welvavan.ui.adapter.profile;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.profile.UserComment;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Rows of a user's lists: a topic (title, board and comment count, time), a comment (its text,
 * the topic's title, time) or a user (nickname and level). The list is the caller's.
 */
public class ProfileItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> items;

    public ProfileItemAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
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
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_profile, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(ViewIds.tv_title);
        TextView desc = (TextView) convertView.findViewById(ViewIds.tv_desc);
        TextView time = (TextView) convertView.findViewById(ViewIds.tv_time);
        Object item = items.get(position);
        // Dispatches on class. Anything that is neither a TopicItem nor a UserComment is cast to
        // UserBaseInfo.
        if (item instanceof TopicItem) {
            TopicItem topic = (TopicItem) item;
            title.setText(topic.getTitle());
            // With a category titled "Guides" and 5 comments, this gives "Guides  评论 5". With no
            // category, it gives "评论 5".
            desc.setText((topic.getCategory() == null ? "" : topic.getCategory().getTitle() + "  ")
                    + "评论 " + topic.getCommentCount());
            time.setText(DateFormat.format("yyyy-MM-dd kk:mm", topic.getCreateTime()));
        } else if (item instanceof UserComment) {
            UserComment comment = (UserComment) item;
            // Both getComment and getTopic must be non-null for a UserComment row.
            title.setText(comment.getComment().getDetail());
            desc.setText("话题：" + comment.getTopic().getTitle());
            time.setText(DateFormat.format("yyyy-MM-dd kk:mm", comment.getComment().getCreateTime()));
        } else {
            UserBaseInfo user = (UserBaseInfo) item;
            title.setText(user.getNick());
            desc.setText("LV" + user.getLevel());
            // Clears the time, because a recycled view may still show the time of an earlier topic
            // or comment row.
            time.setText("");
        }
        return convertView;
    }
}
