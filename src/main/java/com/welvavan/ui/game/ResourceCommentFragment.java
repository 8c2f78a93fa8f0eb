/*
 * Shows comments for one game id. The id comes in through the arguments set by newInstance, is
 * kept in the saved state across recreation, and is handed to a CommentLayout that serves as the
 * whole view.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.ui.base.BaseFragment;

public class ResourceCommentFragment extends BaseFragment {
	// 参数
	private static final String PARAM_GAMEID = "GAME_ID";

	// 变量
	private long gameId;

	public static ResourceCommentFragment newInstance(long gameId) {
		ResourceCommentFragment fragment = new ResourceCommentFragment();
		Bundle args = new Bundle();
		args.putLong(PARAM_GAMEID, gameId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On first creation the arguments must be present, so the fragment has to be built through
		// newInstance or given arguments holding GAME_ID; after recreation the saved copy is used
		// instead.
		if (savedInstanceState == null) { 
			gameId = this.getArguments().getLong(PARAM_GAMEID);
		} else {
			gameId = savedInstanceState.getLong(PARAM_GAMEID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		CommentLayout commentLayout = new CommentLayout(getActivity(),
				getActivity(), gameId, "");
		return commentLayout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(PARAM_GAMEID, gameId);
	}
}
