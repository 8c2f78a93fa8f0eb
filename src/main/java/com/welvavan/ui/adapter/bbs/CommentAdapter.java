/*
 * Renders each comment of a topic page from a CommentItem. It shows the nick, a floor label, the
 * formatted time and the emoji-aware body, plus a quote block for a referenced comment. The floor
 * label depends on firstFloor, so a caller that shows a later page must call setFirstFloor before
 * the list draws.
 */
package com.welvavan.ui.adapter.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.RefCommentItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.RingFormatter;
import com.welvavan.widget.textview.EmojiTextView;

import java.util.List;

/**
 * The comments of a topic page: floor number (counted from firstFloor), nick, time and text, and
 * the quoted comment above the text when there is one.
 */
public class CommentAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Object> items;
    /**
     * Defaults to 1, so that without setFirstFloor the first listed comment is floor 1.
     */
    private int firstFloor = 1;

    public CommentAdapter(Context context, List<Object> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * The floor of the first comment listed; the topic itself is floor 0.
     */
    public void setFirstFloor(int firstFloor)
    {
        // Takes effect at the next getView, so the caller must tell the list view to redraw after
        // changing it.
        this.firstFloor = firstFloor;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.item_topicdetail_other, parent, false);
        // Every element must be a CommentItem, or this cast throws.
        CommentItem comment = (CommentItem) items.get(position);
        ((EmojiTextView) row.findViewById(ViewIds.nick)).setEmojiText(comment.getUserInfo().getNick());
        ((TextView) row.findViewById(ViewIds.floor)).setText((firstFloor + position) + "楼");
        ((TextView) row.findViewById(ViewIds.publish_time)).setText(RingFormatter.formatDateTime(comment.getCreateTime()));
        ((EmojiTextView) row.findViewById(ViewIds.content)).setEmojiText(comment.getDetail());
        RefCommentItem ref = comment.getRefComment();
        View quote = row.findViewById(ViewIds.retcontent);
        // The quote block is hidden or shown on every bind, because a recycled row may still show
        // an earlier comment's quote.
        quote.setVisibility(ref == null ? View.GONE : View.VISIBLE);
        // The quote fields are filled only when there is a quoted comment, since ref is null
        // otherwise. The quoted nick goes into a plain TextView, so it gets no emoji handling.
        if (ref != null)
        {
            ((TextView) row.findViewById(ViewIds.quote_nick_text)).setText(ref.getUserInfo().getNick());
            ((EmojiTextView) row.findViewById(ViewIds.quote_text)).setEmojiText(ref.getDetail());
        }
        return row;
    }
}
