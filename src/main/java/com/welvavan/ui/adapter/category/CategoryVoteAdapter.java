/*
 * Shows proposed boards with vote counts and a vote button, and also handles the results of one
 * shared VoteRequest. A tap goes through CategoryVoteClickListener, which checks login, sets the
 * board id and executes. The adapter then drives the activity's loading state, shows a toast, and
 * on success refreshes the list so the count and button reflect the vote.
 */
package com.welvavan.ui.adapter.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.bbs.category.VoteRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;

import java.util.List;

/**
 * The proposed boards with their votes. The vote button counts the user's vote once (login
 * needed) and then shows it as given; after a vote the list is refreshed with the new count.
 */
public class CategoryVoteAdapter extends BaseAdapter implements TaskListener
{
    /**
     * The field is package-visible so that the click listener can open login from it.
     */
    final HTBaseTableActivity activity;
    private final List<Object> items;
    /**
     * One request serves every row, and each tap sets the board id before executing it.
     */
    final VoteRequest request = new VoteRequest();

    public CategoryVoteAdapter(HTBaseTableActivity activity, List<Object> items)
    {
        this.activity = activity;
        this.items = items;
        request.setRequestType(1);
        request.setListener(this);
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
                : LayoutInflater.from(activity).inflate(LayoutIds.listitem_class, parent, false);
        // Every element must be a TopicCategory, or this cast throws.
        TopicCategory category = (TopicCategory) items.get(position);
        ((TextView) row.findViewById(ViewIds.category_title)).setText(category.getTitle());
        ((TextView) row.findViewById(ViewIds.category_des)).setText(category.getDescription());
        ((TextView) row.findViewById(ViewIds.post_count)).setText(category.getVoteCount() + "票");
        TextView vote = (TextView) row.findViewById(ViewIds.tx_vote);
        // The vote button is made visible on every bind, so it shows whatever the row layout's
        // default is.
        vote.setVisibility(View.VISIBLE);
        // The label uses string resources, one for voted and one for not yet voted.
        vote.setText(category.isVoted() ? ResourceIds2.voted_btn : ResourceIds2.vote_btn);
        // Disabling the button once voted stops its click listener from firing, so a board gets no
        // second vote from this screen.
        vote.setEnabled(!category.isVoted());
        vote.setOnClickListener(new CategoryVoteClickListener(this, category));
        return row;
    }

    @Override
    public void onTaskStart(TaskEvent event)
    {
        activity.setLoading(true);
    }

    @Override
    public void onTaskError(TaskEvent event)
    {
        activity.setLoading(false);
        // A transport failure shows a generic network error toast, and the list is left as it is.
        AppNavigator.showErrorToast(activity, "网络错误");
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        activity.setLoading(false);
        // A status other than 1 means the server refused the vote. Its code and message become the
        // toast text.
        if (event.getStatus() != 1)
        {
            AppNavigator.showErrorToast(activity,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
            return;
        }
        AppNavigator.showSuccessToast(activity, "投票成功");
        // The adapter never changes a board's count or voted flag itself, so the refresh is what
        // brings in the new number and the disabled button.
        activity.listView.refresh();
    }
}
