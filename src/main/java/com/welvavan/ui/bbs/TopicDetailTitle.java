/*
 * Shows one topic at the head of its detail screen. bind copies each field of the TopicItem into
 * the inflated views and keeps the item. onPhotoClick later reads that item, so bind must run
 * before any picture can be tapped. Each bind clears and refills the photo wall and resets the
 * board and lock views, so one view can be bound again to another topic without leftovers.
 */
package com.welvavan.ui.bbs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.RingFormatter;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.picviewer.PictureViewerActivity;
import com.welvavan.widget.textview.EmojiTextView;
import com.welvavan.widget.textview.HyperlinkTextView;

/**
 * The topic itself above its comments: title, board (a tap opens the board's topic list),
 * author, time, hits, comment count, text and pictures (a tap opens the viewer), and the lock
 * mark.
 */
public class TopicDetailTitle extends LinearLayout implements PhotoWall.PhotoListener
{
    /**
     * Set by bind and null before it; onPhotoClick takes the whole image list from here.
     */
    private TopicItem topic;

    public TopicDetailTitle(Context context)
    {
        super(context);
        // Inflating with this as the root attaches the layout's views as children, which is what
        // the findViewById calls in bind search.
        LayoutInflater.from(context).inflate(LayoutIds.item_topicdetail_one, this);
    }

    public final void bind(TopicItem topic, boolean locked)
    {
        this.topic = topic;
        ((EmojiTextView) findViewById(ViewIds.title)).setEmojiText(topic.getTitle());
        TextView category = (TextView) findViewById(ViewIds.tv_class);
        // A topic read from a notification may come without its board.
        if (topic.getCategory() != null)
        {
            category.setVisibility(View.VISIBLE);
            category.setText(topic.getCategory().getTitle());
            // The listener gets this topic, so a tap opens the list of the board shown in this
            // row.
            category.setOnClickListener(new TopicCategoryClickListener(this, topic));
        }
        else
        {
            // Hidden instead of left as it was, so a view bound earlier to a topic with a board
            // shows no stale board name.
            category.setVisibility(View.GONE);
        }
        ((EmojiTextView) findViewById(ViewIds.nick)).setEmojiText(topic.getUserInfo().getNick());
        ((TextView) findViewById(ViewIds.publish_time)).setText(RingFormatter.formatDateTime(topic.getCreateTime()));
        ((TextView) findViewById(ViewIds.hit_num)).setText(Long.toString(topic.getHit()));
        ((TextView) findViewById(ViewIds.comment_num)).setText(Long.toString(topic.getCommentCount()));
        ((HyperlinkTextView) findViewById(ViewIds.content)).setHyperlinkText(topic.getDetail());
        // The tip view is shown only for a locked topic and hidden again on the next unlocked
        // bind.
        findViewById(ViewIds.tv_tip).setVisibility(locked ? View.VISIBLE : View.GONE);
        PhotoWall photoWall = (PhotoWall) findViewById(ViewIds.photoWall);
        photoWall.setPhotoListener(this);
        // Cleared before adding, so a rebind replaces the pictures: three pictures followed by a
        // topic with two shows two, not five.
        photoWall.clear();
        // An empty image list hides the wall, and the loop below then adds nothing.
        photoWall.setVisibility(topic.getImages().isEmpty() ? View.GONE : View.VISIBLE);
        for (String url : topic.getImages())
        {
            PhotoItem photo = new PhotoItem();
            photo.setUrl(url);
            photoWall.addPhoto(photo);
        }
    }

    /**
     * A tap on a picture opens the topic's pictures in the viewer at that one.
     */
    @Override
    public void onPhotoClick(int index, PhotoItem photo)
    {
        Intent intent = new Intent(getContext(), PictureViewerActivity.class);
        // The whole list goes to the viewer so it can page through it, and index is passed as the
        // wall gives it. This works because the loop in bind adds pictures in list order, so
        // tapping the third picture opens the viewer on the third URL.
        intent.putExtra("urlArray", topic.getImages().toArray(new String[0]));
        intent.putExtra("index", index);
        getContext().startActivity(intent);
    }
}
