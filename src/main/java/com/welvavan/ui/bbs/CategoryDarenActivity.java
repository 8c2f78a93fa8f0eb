/*
 * Lists the Daren entries of one category in a pull-to-refresh list. The category id comes from
 * the intent and is handed to the presenter, which reports back to this activity through the task
 * listener methods. reload starts from "0" with a count of 50, and loadMore runs the presenter
 * again with whatever settings it holds. Tapping a row opens that Daren's user profile. A
 * successful load that leaves the list empty shows a dialog that cannot be cancelled by back or
 * outside touches.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.category.Daren;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.category.DarenPresenter;
import com.welvavan.ui.adapter.bbs.DarenAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

public class CategoryDarenActivity extends HTBaseTableActivity
{

    private long catId = 0L;

    private DarenPresenter presenter = new DarenPresenter();
    private DarenAdapter adapter2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_default_pulllist);

        Intent intent = getIntent();
        // A missing "cat_id" extra leaves catId at 0, which is still sent to the presenter.
        this.catId = intent.getLongExtra("cat_id", 0);

        this.setResult(Activity.RESULT_OK);
        this.setHeaderTitle(this.getResources().getString(R.string.daren));
        this.msgContainer.setVisibility(View.GONE);
        this.dmContainer.setVisibility(View.GONE);
        this.headerRight.setVisibility(View.GONE);

        this.listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        // The adapter is given the same items list that loadPage and onTaskComplete read.
        this.adapter2 = new DarenAdapter(this, this.items);

        super.bindList(R.id.listViewData, this.adapter2);

        this.presenter.setCatId(this.catId);
        this.presenter.setListener(this);

        this.listView.refresh();
    }

    public final void loadPage(int i)
    {
        Daren daren = (Daren) this.items.get(i);
        AppNavigator.openProfile(this, daren.getDaren().getUserID());
    }

    public final void reload()
    {
        this.presenter.setStart("0");
        this.presenter.setCount(50);
        this.presenter.execute();
    }

    /**
     * Does not reset start or count, unlike reload.
     */
    public final void loadMore()
    {
        this.presenter.execute();
    }

    public final void onTaskStart(TaskEvent uid)
    {
        super.onTaskStart(uid);
    }

    public final void onTaskError(TaskEvent uid)
    {
        super.onTaskError(uid);
        AppNavigator.showErrorToast(this, "网络错误");
    }

    public final void onTaskComplete(TaskEvent uid)
    {
        super.onTaskComplete(uid);
        // Checked after super.onTaskComplete, so the emptiness of items is judged after the base
        // class has handled the result.
        if ((uid.getStatus() == 1) && (this.items.isEmpty()))
        {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.include_dialog_one, null);
            TextView mes = (TextView) view.findViewById(R.id.tv_msg);
            mes.setText("本版新开，暂时没有统计。\n客官下周再来吧~");
            alertBuilder.setCancelable(false);
            AlertDialog dialog = alertBuilder.create();
            dialog.setView(view, 0, 0, 0, 0);
            dialog.show();

            // The dialog cannot be cancelled, so this confirm view gets a listener that receives
            // the dialog itself.
            view.findViewById(R.id.tv_confirm).setOnClickListener(new DarenDialogConfirmListener(this, dialog));
        }
    }
}
