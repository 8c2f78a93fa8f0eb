/*
 * Binds each MessageItem in the caller's list to a row showing its content and its creation time,
 * formatted to the minute.
 */
package com.welvavan.ui.adapter.message;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.message.MessageItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.List;

/**
 * Rows of the message history: each MessageItem's text and time. The list is the caller's, which
 * calls notifyDataSetChanged when it changes.
 */
public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> messages;

    public MessageAdapter(Context context, List<Object> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.include_message_item, parent, false);
        }
        // Entries must be MessageItem, or the cast fails. The time uses a 24-hour hour field, as
        // in "yyyy-MM-dd kk:mm".
        MessageItem message = (MessageItem) messages.get(position);
        ((TextView) convertView.findViewById(ViewIds.tv_message)).setText(message.getContent());
        ((TextView) convertView.findViewById(ViewIds.tv_time)).setText(
                DateFormat.format("yyyy-MM-dd kk:mm", message.getCreateTime()));
        return convertView;
    }
}
