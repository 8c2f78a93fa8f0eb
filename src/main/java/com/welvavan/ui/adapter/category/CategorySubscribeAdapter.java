/*
 * Shows each board with a subscribe or unsubscribe button, and also handles the results of a
 * single shared SubscribeRequest. A tap goes through CategorySubscribeClickListener, which checks
 * login, sets the board id on the request and executes it. The adapter then drives the activity's
 * loading state from the task callbacks, shows a toast, and on success refreshes the list and
 * sends the board update broadcast.
 */
package com.welvavan.ui.adapter.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.bbs.category.SubscribeRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;

import java.util.List;

/**
 * The boards of a forum with the user's subscription of each: "退订" drops a subscribed board,
 * "订阅" subscribes. A toggle needs login; once the server has it, the list is refreshed and the
 * forum's update broadcast has the forum tab list the boards anew.
 */
public class CategorySubscribeAdapter extends BaseAdapter implements TaskListener
{
    /**
     * The field is package-visible so that the click listener can open the login screen from it.
     */
    final HTBaseTableActivity activity;
    private final List<Object> items;
    /**
     * One request serves every row, so a tap always sends the board id set just before that
     * request runs.
     */
    final SubscribeRequest request = new SubscribeRequest();

    public CategorySubscribeAdapter(HTBaseTableActivity activity, List<Object> items)
    {
        this.activity = activity;
        this.items = items;
        request.setRequestType(1);
        // The adapter itself receives the start, error and completion callbacks.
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
                : LayoutInflater.from(activity).inflate(LayoutIds.listitem_class_subscribe, parent, false);
        TopicCategory category = (TopicCategory) items.get(position);
        ((TextView) row.findViewById(ViewIds.category_title)).setText(category.getTitle());
        ((TextView) row.findViewById(ViewIds.category_des)).setText(category.getDescription());
        TextView toggle = (TextView) row.findViewById(ViewIds.subscribe);
        // The label and colour come only from isSubscribe. Nothing here flips them after a tap,
        // which is why a success triggers a refresh.
        toggle.setText(category.isSubscribe() ? "退订" : "订阅");
        // The two opaque background colours tell a subscribed button from an unsubscribed one.
        toggle.setBackgroundColor(category.isSubscribe() ? 0xFFBDBDBD : 0xFF2E7D32);
        // A new listener on every bind keeps a recycled row from acting on the board it showed
        // before.
        toggle.setOnClickListener(new CategorySubscribeClickListener(this, category));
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
        // A transport failure gets a generic network error toast, and the list is not refreshed.
        AppNavigator.showErrorToast(activity, "网络错误");
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        activity.setLoading(false);
        // A status other than 1 is the server's refusal. Its code and message are turned into the
        // toast text, and the list is left unchanged.
        if (event.getStatus() != 1)
        {
            AppNavigator.showErrorToast(activity,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
            return;
        }
        // The data is read as a Boolean: true gets the subscribed toast and false the unsubscribed
        // one.
        AppNavigator.showSuccessToast(activity, (Boolean) event.getData() ? "订阅成功" : "已取消订阅");
        // The refresh reloads the list, so each button shows the subscription state the server now
        // holds.
        activity.listView.refresh();
        // The broadcast, stamped with the application timestamp and 0, tells other screens that
        // the boards changed.
        ReceiverRegistry.sendBbsUpdate(HTApplication.getTimestamp(), 0);
    }
}
