package com.welvavan.ui.home;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.TableListParc;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.bbs.category.TopicCategoryRequest;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.adapter.bbs.TopicCategoryAdapter;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.bbs.BbsTitle;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView.Mode;

import java.util.ArrayList;

/**
 * Forum category tab: loads topic categories into a pull-to-refresh list, shows a topic header
 * when the reply carries one, and keeps the message badge in sync through broadcast receivers.
 */
public class BbsFragment extends BaseFragment implements TaskListener {
	
	static BbsFragment instance;
	
	private TitleBar titleBar;
	private View rootView;
	private BbsTitle headerBar;
	private PullToRefreshListView listView;
	
	private TopicCategoryRequest presenter;
	
	private BroadcastReceiver pushReceiver;
	private BroadcastReceiver loginReceiver;
	
	private TopicItem topic;
	TableListParc tableList;
	ArrayList<Object> dataList;
	TopicCategoryAdapter adapter;
	
	private TextView msgCountView;
	   
    private BbsFragment$MsgtipReciver msgTipReceiver;
    private BbsFragment$ClearMsgReciver clearMsgReceiver;
    
    private ImageButton rightImageButton;
    
    protected BbsClickListener clickListener = new BbsClickListener(this);
	
	public static BbsFragment newInstance() {
		BbsFragment fragment = new BbsFragment();
		return fragment;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The static field refers to the most recently created instance.
		instance = this;
		
		// Starts empty so tableList is non-null when there is no saved state.
		tableList = new TableListParc();
		
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("BbsFragment:tableList")) {
				tableList = savedInstanceState.getParcelable("BbsFragment:tableList");
			}
			if (savedInstanceState.containsKey("BbsFragment:topic")) {
				topic = savedInstanceState.getParcelable("BbsFragment:topic");
			}
		}
		
		presenter = new TopicCategoryRequest();
		presenter.setListener(this);
	
		headerBar = new BbsTitle(getActivity());
		headerBar.setVisibility(View.GONE);
		
		// Receivers are registered here and unregistered in onDestroy, so they outlive view
		// recreation but not the fragment.
		pushReceiver = new DataChangeReceiver(this, (byte) 0);
		loginReceiver = new LoginStateReceiver(this, (byte) 0);
	    ReceiverRegistry.registerDataChangeReceiver(pushReceiver);
        ReceiverRegistry.registerLoginReceiver(loginReceiver);
        
        msgTipReceiver = new BbsFragment$MsgtipReciver(this);
        clearMsgReceiver = new BbsFragment$ClearMsgReciver(this);
        ReceiverRegistry.registerMsgTipReceiver(msgTipReceiver);
        ReceiverRegistry.registerClearMsgReceiver(clearMsgReceiver);
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Each receiver is nulled after unregistering, so a repeated onDestroy does not unregister
		// it twice.
		if (pushReceiver != null) {
	        ReceiverRegistry.unregisterReceiver(pushReceiver);
	        pushReceiver = null;
		}
	    if (loginReceiver != null) {
			ReceiverRegistry.unregisterReceiver(loginReceiver);
			loginReceiver = null;
	    }
	    if (msgTipReceiver != null) {
	        ReceiverRegistry.unregisterReceiver(msgTipReceiver);
	        msgTipReceiver = null;
	    }
	    if (clearMsgReceiver != null) {
	        ReceiverRegistry.unregisterReceiver(clearMsgReceiver);
	        clearMsgReceiver = null;
	    }
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.include_title_pulllist, container, false);
		titleBar = (TitleBar) rootView.findViewById(ViewIds.title_bar);

        titleBar.setLeftLayout(LayoutIds.home_left_btn);
        titleBar.setRightLayout(LayoutIds.home_right_btn);
        msgCountView =  (TextView)titleBar.findViewById(ViewIds.tv_msg);
        titleBar.findViewById(ViewIds.img_msg).setOnClickListener(clickListener);
        
        rightImageButton = (ImageButton)titleBar.findViewById(ViewIds.sys_header_flright_img);
        rightImageButton.setVisibility(View.VISIBLE);
        rightImageButton.setImageResource(DrawableIds.btn_class_add_selector);
        rightImageButton.setOnClickListener(clickListener);

		listView = (PullToRefreshListView) rootView.findViewById(ViewIds.listViewData);
		listView.addHeaderView(headerBar);
		dataList = new ArrayList<Object>();
        adapter = new TopicCategoryAdapter(rootView.getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new BbsRefreshListener(this));
        
        // Fetches fresh data on a first start or when the restored list is empty; otherwise shows
        // the restored categories without a request.
        if (savedInstanceState == null ||
        		(tableList != null && tableList.isEmpty())) {
        	presenter.execute();
        } else {
            dataList.clear();
			dataList.addAll(tableList);
			adapter.notifyDataSetChanged();
        }

		if (topic != null) {
			headerBar.bind(topic);
			showTitleBar(true);
		}
		
		return rootView;
	}
	
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// tableList is the saved copy of the rows; dataList, which backs the adapter, is rebuilt
		// from it in onCreateView.
		outState.putParcelable("BbsFragment:tableList", tableList);
		outState.putParcelable("BbsFragment:topic", topic);
	}



	public final void reloadData() {
		presenter.execute();
	}
	
	@Override
	public final void onTaskStart(TaskEvent event) {
		
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		// Only status 1 with request type 0 updates the list; other request types with status 1
		// are ignored, and any other status shows an error toast.
		if (event.getStatus() == 1) {
			if (event.getRequestType() == 0) {
				TableListParc loadedTableList = (TableListParc) event.getData();
				tableList.setHasMore(loadedTableList.getHasMore());
				tableList.setStart(loadedTableList.getStart());
				tableList.setExtData(loadedTableList.getExtData());
				
				// Extra data, when present, is the topic shown in the header and saved with the
				// instance state.
				if (tableList.getExtData() != null) {
					topic = (TopicItem) tableList.getExtData();
					headerBar.bind(topic);
					showTitleBar(true);
				} else {
					showTitleBar(false);
				}
				// placeholders that keep single-column categories aligned in the two-column grid
				TopicCategory columnRightEmpty = new TopicCategory(-2);
				TopicCategory columnLeftEmpty = new TopicCategory(-3);
				TableListParc loadedCategoryList = new TableListParc();
				// Type 2 fills one grid cell; type 1 is padded with the shared placeholder
				// objects; other types are dropped. Example: [type 1 A, type 2 B, type 1 C]
				// becomes [A, columnRightEmpty, B, columnLeftEmpty, C, columnRightEmpty].
				for (int i = 0; i < loadedTableList.size(); i++) {
					TopicCategory category = (TopicCategory) loadedTableList.get(i);
					if (category.getType() == 2) {
						loadedCategoryList.add(category);
					} else if (category.getType() == 1) {
						if (loadedCategoryList.size() % 2 == 0) {
							loadedCategoryList.add(category);
							loadedCategoryList.add(columnRightEmpty);
						} else {
							loadedCategoryList.add(columnLeftEmpty);
							loadedCategoryList.add(category);
							loadedCategoryList.add(columnRightEmpty);
						}
					}
				}

				// A pull-from-start refresh replaces both lists; any other mode appends the page
				// to them.
				if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
					listView.onRefreshComplete();
					tableList.clear();
					dataList.clear();
					tableList.addAll(loadedCategoryList);
					dataList.addAll(loadedCategoryList);
				} else {
					tableList.addAll(loadedCategoryList);
					dataList.addAll(loadedCategoryList);
				}
				// hasMore comes from the reply, not from the rebuilt list, whose size includes
				// placeholders.
				listView.setHasMore(loadedTableList.getHasMore());
				adapter.notifyDataSetChanged();
			}
		} else {
			AppNavigator.showErrorToast(getActivity(),
					ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
		}
	}

	
	private void showTitleBar(boolean isVisible) {
		if (isVisible) {
			headerBar.setPadding(0, 0, 0, 0);
			headerBar.setVisibility(View.VISIBLE);
		} else {
			// Hiding is skipped while the header has no measured height, so before layout the
			// header keeps its current visibility.
			if (headerBar.getHeight() > 0) {
				headerBar.setPadding(0, -1 * headerBar.getHeight(), 0, 0);
				headerBar.setVisibility(View.GONE);
			}
		}
	}


    /**
     * Shows the total unread count, capped as "99+" above 99; a null count hides the badge.
     * Example: 150 shows "99+", 7 shows "7".
     */
    protected final void updateMsgCount() {
        MsgCounts msgCounts = HTApplication.getMsgCounts();
        long msgCount = msgCounts == null ? 0 : msgCounts.getAll();
        
        final TextView msgCountView = (TextView) rootView.findViewById(ViewIds.tv_msg);
        if (msgCount > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            if (msgCount > 99) {
                msgCountView.setText("99+");
            } else {
                // msgCounts is non-null here, because msgCount is above 0 only when it exists.
                msgCountView.setText(String.valueOf(msgCounts.getAll()));
            }
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }
    
    protected final void hideMsgCount() {
        TextView msgCount = (TextView)rootView.findViewById(ViewIds.tv_msg);
        msgCount.setVisibility(View.GONE);
    }
}
