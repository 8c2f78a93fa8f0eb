/*
 * Shows the details of one category. onCreate reads the category id and runs the presenter once.
 * On success, onTaskComplete fills the title, forum name, description, counts and rules from the
 * returned TopicCategory and binds its moderators to a non-scrolling grid. Tapping a grid cell
 * opens the profile of the user stored as that cell's tag. The loading state lasts from task start
 * until error or completion.
 */
package com.welvavan.ui.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.category.CategoryDetailPresenter;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.widget.listview.GridViewNotScroll;
import com.welvavan.widget.textview.EmojiTextView;

public class CategoryDetailActivity extends HTBaseActivity implements AdapterView.OnItemClickListener
{

    private long catId = 0L;
    private TopicCategory category;
    private CategoryDetailPresenter presenter = new CategoryDetailPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        Intent i = getIntent();
        // A missing "cat_id" extra gives 0, which is still sent to the presenter.
        this.catId = i.getLongExtra("cat_id", 0L);

        this.presenter.setCatId(this.catId);
        this.presenter.setListener(this);
        this.presenter.execute();

        this.msgContainer.setVisibility(View.GONE);
        this.dmContainer.setVisibility(View.GONE);
    }

    public final void onTaskStart(TaskEvent uid)
    {
        super.onTaskStart(uid);
        setLoading(true);
    }

    public final void onTaskError(TaskEvent uid)
    {
        super.onTaskError(uid);

        setLoading(false);
        AppNavigator.showErrorToast(this, "网络错误");
    }

    public final void onTaskComplete(TaskEvent uid)
    {
        super.onTaskComplete(uid);
        setLoading(false);
        if (uid.getStatus() == 1)
        {
            // The result is kept in the category field as well as in the local forum variable.
            this.category = ((TopicCategory) uid.getData());
            TopicCategory forum = this.category;

            TextView title = (TextView) findViewById(R.id.category_title);
            title.setText(forum.getTitle());

            TextView foumnanme = (TextView) findViewById(R.id.forumname);
            foumnanme.setText(forum.getForumname());

            TextView description = (TextView) findViewById(R.id.category_des);
            description.setText(forum.getDescription());

            TextView viewCount = (TextView) findViewById(R.id.view_count);
            // The counts are turned into strings, because setText with an int would be read as a
            // resource id.
            viewCount.setText(String.valueOf(forum.getViewCount()));

            TextView postCount = (TextView) findViewById(R.id.post_count);
            postCount.setText(String.valueOf(forum.getPostCount()));

            // The adapter, click listener, selector and background are set again on every
            // successful load.
            GridViewNotScroll moderators = (GridViewNotScroll) findViewById(R.id.moderators);
            moderators.setAdapter(new ModeratorAdapter(this, forum.getModerator()));
            moderators.setOnItemClickListener(this);
            moderators.setSelector(getResources().getDrawable(R.drawable.bglistitem_selector_topic));
            moderators.setBackgroundColor(getResources().getColor(R.color.background_normal));

            EmojiTextView rules = (EmojiTextView) findViewById(R.id.rules);
            rules.setEmojiText(forum.getRule());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The cell's tag is read as a UserBaseInfo; a cell without a tag does nothing.
        UserBaseInfo user = (UserBaseInfo) view.getTag();
        if (user != null)
        {
            AppNavigator.openProfile(this, user.getUserID());
        }

    }
}
