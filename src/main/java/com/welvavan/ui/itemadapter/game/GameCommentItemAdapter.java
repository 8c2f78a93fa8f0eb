/*
 * Adapts a list of game comments for a list view, reusing a recycled row and filling nick, time
 * and text from each item on every call. Rows share the adapter's activity, game id and title,
 * which each row's reply listener reads back to open the comment screen.
 */
package com.welvavan.ui.itemadapter.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.game.GameCommentItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.widget.textview.EmojiTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comments of a game: author, time and text; reply opens the comment screen quoting it.
 */
public class GameCommentItemAdapter extends BaseAdapter {
    final Activity activity;
    /**
     * Declared with Object elements, but getView casts each one to GameCommentItem, so only
     * comments may be put in.
     */
    private final List<Object> items;
    final long gameId;
    final String title;

    public GameCommentItemAdapter(Activity activity, List<Object> items, long gameId, String title) {
        this.activity = activity;
        this.items = items;
        this.gameId = gameId;
        this.title = title;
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
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.listitem_crack_comment, parent, false);
        }
        final GameCommentItem item = (GameCommentItem) items.get(position);
        // A comment without user info shows an empty nick instead of failing.
        String nick = item.getUserInfo() == null ? "" : item.getUserInfo().getNick();
        ((TextView) convertView.findViewById(ViewIds.tv_nick)).setText(ProgressFormatter.formatNick(nick));
        ((TextView) convertView.findViewById(ViewIds.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getCreateTime())));
        ((EmojiTextView) convertView.findViewById(ViewIds.tv_content)).setEmojiText(item.getDetail());
        // A new listener is set on every bind, so a recycled row's button replies to the comment
        // it now shows, not the one it first held.
        convertView.findViewById(ViewIds.btn_comment).setOnClickListener(new GameCommentReplyClickListener(this, item));
        return convertView;
    }
}
