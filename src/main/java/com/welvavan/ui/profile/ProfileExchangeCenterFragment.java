/*
 * Shows a three-tab exchange screen: two gift pages and one page of rule text, inside a ViewPager
 * with a sliding tab strip. onCreateView builds the pages, binds the tabs and starts two
 * independent request tasks. Both tasks report back to this fragment as their one listener.
 * onTaskComplete tells their results apart by request type and fills the matching page. A
 * broadcast receiver is registered for the fragment's lifetime, from onCreate to onDestroy.
 */
package com.welvavan.ui.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.data.profile.ProductList;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.profile.RequestTask;
import com.welvavan.AppNavigator;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ProfileExchangeCenterFragment extends BaseFragment implements TaskListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private View loadingView;

    public ProfileExchangeCenterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverRegistry.register(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverRegistry.unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Each task fills one gift page: request type 0 feeds giftLayoutFirst and the rule text, and
     * type 1 feeds giftLayoutSecond.
     */
    RequestTask firstRequestTask = new RequestTask();
    private RequestTask secondRequestTask = new RequestTask();
    private GiftLayout giftLayoutFirst = null;
    private GiftLayout giftLayoutSecond = null;

    private ArrayList<View> pages;
    private View ruleIntroView = null;
    /**
     * This is the tab to open first, read from the launching intent's "curIdx" extra.
     */
    private int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_profile_exchange, container, false);
        viewPager = (ViewPager) root.findViewById(ViewIds.vpListView);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(ViewIds.homeTabs);

        tabStrip.setTextColorResource(ColorRes.text_color);
        tabStrip.setTextSize(DensityUtils.dipToPx(getActivity(), 15));

        tabStrip.setIndicatorColor(getResources().getColor(ColorRes.text_color_green));
        tabStrip.setShouldExpand(true);
        tabStrip.setUnderlineColor(getResources().getColor(ColorRes.bg_gray));
        tabStrip.setAllCaps(true);

        // pages
        pages = new ArrayList<View>();

        // List order fixes tab order, so the two gift layouts come first and the rule view comes
        // third, matching the adapter's three titles.
        giftLayoutFirst = new GiftLayout(getActivity(), 0);
        giftLayoutSecond = new GiftLayout(getActivity(), 1);

        pages.add(giftLayoutFirst);
        pages.add(giftLayoutSecond);

        ruleIntroView = LayoutInflater.from(getActivity()).inflate(
            LayoutIds.include_video_detail_intro, null);

        pages.add(ruleIntroView);

        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(adapter);
        // A launching intent without the extra falls back to 0, the first gift tab.
        currentIndex = getActivity().getIntent().getIntExtra("curIdx", 0);
        // The strip is bound after setAdapter, so the pager already has its pages and titles when
        // the strip attaches; setCurrentItem then moves both to the requested tab.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);

        // The loading view must be found before the tasks execute, because onTaskStart uses it.
        loadingView = root.findViewById(ViewIds.loading);

        firstRequestTask.setRequestType(0);
        firstRequestTask.setCategory(0);
        firstRequestTask.setListener(this);
        // Both tasks use this fragment as their listener, so the callbacks below run for each of
        // them.
        firstRequestTask.execute();

        secondRequestTask.setRequestType(1);
        secondRequestTask.setCategory(1);
        secondRequestTask.setListener(this);
        secondRequestTask.execute();

        return root;
    }

    private void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
        setLoadingVisible(true);
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        // Both tasks share one loading view, so an error from either one hides it.
        setLoadingVisible(false);
        AppNavigator.showErrorToast(this.getActivity(), "\u8bbf\u95ee\u9519\u8bef");

    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        setLoadingVisible(false);

        // Only status 1 counts as success. Any other status shows a message built from the error
        // code and text, and leaves the pages as they were.
        if (event.getStatus() != 1) {
            AppNavigator.showErrorToast(this.getActivity(), ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
            return;
        }
        // A type 0 result also carries the rule text, which goes into the third page's info view.
        if (event.getRequestType() == 0) {
            ProductList productData = (ProductList) event.getData();

            TextView infoText = (TextView) ruleIntroView.findViewById(ViewIds.vdetail_info);

            infoText.setText(productData.getRuleText());

            giftLayoutFirst.setProductList((productData));

            // The user info step is skipped when the response carries no user.
            if (productData.getUser() != null) {
                giftLayoutFirst.setUserInfo(productData);
            }

            // refreshView comes after the setters so the page redraws with the new data.
            giftLayoutFirst.refreshView();
        }

        else if (event.getRequestType() == 1) {
            // A type 1 result fills only the second gift page; the rule text is left to the type 0
            // result.
            ProductList productData = (ProductList) event.getData();

            giftLayoutSecond.setProductList((productData));

            if (productData.getUser() != null) {
                giftLayoutSecond.setUserInfo(productData);
            }

            giftLayoutSecond.refreshView();
        }
    }
}
