/*
 * Adapter for a list of chat members, each row showing a network-loaded avatar and the nick.
 * setData replaces the whole list. Every bound row carries its member as tag and the one shared
 * click listener, so the listener reads the member from the clicked view.
 */
package com.welvavan.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.chat.ChatUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Members in a row: avatar and nick. A tap goes to the click listener with the member as the
 * view's tag.
 */
final class ChatMemberAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list: setData copies into it, so later changes to the caller's list don't
     * reach the rows.
     */
    private final List<ChatUserInfo> users = new ArrayList<ChatUserInfo>();
    private View.OnClickListener clickListener;

    ChatMemberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChatUserInfo> data) {
        users.clear();
        users.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The views are drawn again, so the new listener takes over at once.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        clickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with a member when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so everything below is set again on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_person_head, parent, false);
        }
        ChatUserInfo user = users.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.avatar)).setImageUrl(user.avatar, ImageConfig.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.nick)).setText(user.nick);
        convertView.setTag(user);
        // Set on every bind so a recycled row never keeps an older listener.
        convertView.setOnClickListener(clickListener);
        return convertView;
    }
}
