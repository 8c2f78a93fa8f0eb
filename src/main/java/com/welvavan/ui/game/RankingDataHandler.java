/*
 * Handles ranking list replies and cloud-change events for ResourceRankingFragment. A reply always
 * ends load-more, pull-to-refresh and the loading view first, then either shows a fixed failure
 * toast or merges the page into rankData and hands its game list and post list to the adapter.
 * Whether the page is appended or replaces rankData is decided by the reply's start value.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.game.ResourceRecommendData;

final class RankingDataHandler extends CallbackHandler {
	final ResourceRankingFragment fragment;

        RankingDataHandler(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                @EventNotifyCenter.MessageHandler(message = 538)
                public void onRecvResourceInfo(boolean succ, ResourceRecommendData data) {
                        Logger.debug(fragment, "onRecvRecommendInfo info = " + data);
                        // These three run before any check, so the spinners stop even when the
                        // reply is rejected below.
                        fragment.scrollListener.onLoadComplete();
                        fragment.listView.onRefreshComplete();
                        fragment.loadingView.setVisibility(View.GONE);
                        // A failure flag, a missing adapter, a null reply or a reply whose isSucc
                        // is false all end with the same toast and leave rankData unchanged.
                        if ((!succ) || (fragment.adapter == null) || (data == null) || (!data.isSucc())) {
                                Toast.makeText(fragment.getActivity(), "数据请求失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
                                return;
                        }

                        // For example, a reply with start 40 is appended: rankData.start becomes
                        // 40, more is copied and its gameapps are added to the end of the list. A
                        // reply with start 20 or less replaces rankData outright. The append
                        // branch needs rankData to have been set by an earlier reply.
                        if (data.start > 20) {
                                fragment.rankData.start = data.start;
                                fragment.rankData.more = data.more;
                                fragment.rankData.gameapps.addAll(data.gameapps);
                        } else {
                            fragment.rankData = data;
                        }
                        // The adapter always gets the merged rankData lists, not the raw reply, so
                        // appended pages show together with earlier ones.
                        fragment.adapter.setData(fragment.rankData.gameapps, fragment.rankData.postList, true);
                }

                /**
                 * Only asks the adapter to refresh cloud state; its three string arguments are not
                 * used.
                 */
                @EventNotifyCenter.MessageHandler(message = 534)
                public void onWapDownload(String url, String target, String patchtag) {
                        if (fragment.adapter != null)
                                fragment.adapter.onCloudDataChanged();
                }
        };
