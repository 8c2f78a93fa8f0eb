/*
 * Handles the movie data reply for ResourceMovieFragment. It always ends the pull-to-refresh and
 * hides the loading view, then either stores the received list and hands it to the adapter or
 * shows the reply's message as a short toast.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;

final class MovieDataHandler extends CallbackHandler {
	final ResourceMovieFragment fragment;
        MovieDataHandler(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @EventNotifyCenter.MessageHandler(message = 570)
                public void onRecvMovieData(boolean succ, ArrayList<GameInfo> data, String message) {
                        // Done before the success check so a failed reply still clears the spinner
                        // and loading view instead of leaving them shown.
                        fragment.listView.onRefreshComplete();
                        fragment.loadingView.setVisibility(View.GONE);
                        if (succ) {
                                // The list is kept on the fragment as well as given to the
                                // adapter, with null as the second argument and true as the third.
                                fragment.games = data;
                                fragment.adapter.setData(fragment.games, null, true);
                        } else {
                                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                }
        };
