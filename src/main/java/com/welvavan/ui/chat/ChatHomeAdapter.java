/*
 * Shows chat rooms from a list it owns. setItems replaces that list and notifies the view. getView
 * reuses a recycled row when one is given, and sets every field of the row each time so no
 * recycled row keeps another room's data.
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
import com.welvavan.module.chat.ChatRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms of the chat home: icon, name, description, members, and a mark on rooms with a password.
 */
final class ChatHomeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A private copy, so changes to the caller's list show only after the next setItems.
     */
    private final List<ChatRoomInfo> rooms = new ArrayList<ChatRoomInfo>();

    ChatHomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list rather than appending, so each call shows exactly the given rooms.
     */
    public void setItems(List<ChatRoomInfo> items) {
        rooms.clear();
        rooms.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The room's chatId serves as the row id.
        return rooms.get(position).chatId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot set to false, because the list view attaches the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_home_list, parent, false);
        }
        ChatRoomInfo room = rooms.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.icon)).setImageUrl(room.icon, ImageConfig.getInstance().getImageLoader());
        ((TextView) convertView.findViewById(R.id.name)).setText(room.chatName);
        ((TextView) convertView.findViewById(R.id.desc)).setText(room.chatDesc);
        ((TextView) convertView.findViewById(R.id.join_count)).setText(room.count + "人");
        // Only a passwdFlag of 1 shows the mark. Any other value hides it, which clears a mark
        // left on a recycled row.
        convertView.findViewById(R.id.pwd_req).setVisibility(room.passwdFlag == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
