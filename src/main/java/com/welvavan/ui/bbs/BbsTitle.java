/*
 * Fills a topic list row from one TopicItem. The inflated layout holds two variants, each with its
 * own view ids; the text-only ids end in _w. When the first image URL is present, the picture
 * variant is shown and the text-only variant hidden, and otherwise the reverse. Both paths set the
 * divider line and store the post id as the row's tag. Both then finish by attaching a click
 * listener that receives this row and the item.
 */
package com.welvavan.ui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.RingFormatter;
import com.welvavan.utils.TopicTitleUtils;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.textview.EmojiTextView;

public class BbsTitle extends LinearLayout
{

    Context context;

    private int titleWidth = 0;

    public BbsTitle(Context context)
    {
        super(context);
        this.context = context;
        // 加载layout到界面
        LayoutInflater.from(context).inflate(R.layout.listitem_topic_other, this);
    }

    public final void bind(TopicItem topicItem)
    {
        // The picture variant needs at least one image with a non-null first entry. A list whose
        // first entry is null falls to the text-only variant even if later entries exist.
        if (topicItem.getImages().size() > 0 && topicItem.getImages().get(0) != null)
        {
            // 显示有图
            findViewById(R.id.topic_pic).setVisibility(View.VISIBLE);
            findViewById(R.id.topic_w).setVisibility(View.GONE);
            // 是否显示分割线
            if (topicItem.getLine() == 1)
            {
                findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
            }
            else
            {
                findViewById(R.id.topicListLine).setVisibility(View.GONE);
            }
            // tag
            setTag(Long.valueOf(topicItem.getPostID()));

            NetImageView pic = (NetImageView) findViewById(R.id.iv_pic);
            pic.a(R.drawable.discover_pic);
            pic.loadImage(topicItem.getImages().get(0));

            // 图片数量
            TextView picNumber = (TextView) findViewById(R.id.tv_pic);
            int num = topicItem.getImages().size();
            // The count label appears only for two or more images; for example, 3 images show
            // "3图". A single image hides the label.
            if (num > 1)
            {
                picNumber.setVisibility(View.VISIBLE);
                picNumber.setText(String.valueOf(num) + "图");
            }
            else
            {
                picNumber.setVisibility(View.GONE);
            }
            // 用户昵称
            EmojiTextView nick = (EmojiTextView) findViewById(R.id.nick);
            // The nickname passes through ProgressFormatter.truncate with 4 before it is
            // displayed.
            nick.setEmojiText(ProgressFormatter.truncate(topicItem.getUserInfo().nick, 4));
            // 活动时间
            TextView actived_time = (TextView) findViewById(R.id.publish_time);
            actived_time.setText(RingFormatter.formatDate(topicItem.getActiveTime()));
            // 点击数
            TextView hit = (TextView) findViewById(R.id.hit_num);
            hit.setText(Long.toString(topicItem.getHit()));
            // 评论个数
            TextView comment = (TextView) findViewById(R.id.comment_num);
            comment.setText(Long.toString(topicItem.getCommentCount()));
            // 帖子标题
            EmojiTextView title = (EmojiTextView) findViewById(R.id.title);
            title.setText(TopicTitleUtils.buildTitle(context, topicItem));
            // 根据帖子标题的宽度选择显示的描述
            EmojiTextView content = (EmojiTextView) findViewById(R.id.tv_content);
            // Both description views receive the same detail text, and only one is left visible.
            // The choice compares the title's measured pixel width with titleWidth: a wider title
            // shows tv_content and hides tv_content2, and otherwise the reverse.
            content.setEmojiText(topicItem.getDetail());
            EmojiTextView content2 = (EmojiTextView) findViewById(R.id.tv_content2);
            content2.setEmojiText(topicItem.getDetail());

            if ((int) (title.getPaint().measureText(title.getText().toString())) > titleWidth)
            {
                content.setVisibility(View.VISIBLE);
                content2.setVisibility(View.GONE);
            }
            else
            {
                content.setVisibility(View.GONE);
                content2.setVisibility(View.VISIBLE);
            }
        }
        else
        {// 显示无图
            findViewById(R.id.topic_w).setVisibility(View.VISIBLE);
            findViewById(R.id.topic_pic).setVisibility(View.GONE);
            // 是否显示分割线
            if (topicItem.getLine() == 1)
            {
                findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
            }
            else
            {
                findViewById(R.id.topicListLine).setVisibility(View.GONE);
            }
            // tag
            setTag(Long.valueOf(topicItem.getPostID()));
            // 用户昵称
            EmojiTextView nick = (EmojiTextView) findViewById(R.id.nick_w);
            nick.setEmojiText(ProgressFormatter.truncate(topicItem.getUserInfo().nick, 4));
            // 活动时间
            TextView actived_time = (TextView) findViewById(R.id.publish_time_w);
            actived_time.setText(RingFormatter.formatDate(topicItem.getActiveTime()));
            // 点击数
            TextView hit = (TextView) findViewById(R.id.hit_num_w);
            hit.setText(Long.toString(topicItem.getHit()));
            // 评论个数
            TextView comment = (TextView) findViewById(R.id.comment_num_w);
            comment.setText(Long.toString(topicItem.getCommentCount()));
            // 帖子标题
            EmojiTextView title = (EmojiTextView) findViewById(R.id.title_w);
            title.setText(TopicTitleUtils.buildTitle(context, topicItem));
            // 描述
            EmojiTextView content = (EmojiTextView) findViewById(R.id.tv_content_w);
            content.setEmojiText(topicItem.getDetail());
        }
        // 监听事件
        findViewById(R.id.ly_topic_other).setOnClickListener(new TopicItemClickListener(this, topicItem));
    }
}
