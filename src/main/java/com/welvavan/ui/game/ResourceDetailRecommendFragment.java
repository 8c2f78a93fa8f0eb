/*
 * Keeps a game id across recreation under the GAME_ID key, read from the arguments on first
 * creation and from the saved state afterwards. Its view is a GameSimilarLayout built from the
 * activity.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.ui.base.BaseFragment;

/**
 * 游戏详情 推荐界面
 */
public class ResourceDetailRecommendFragment extends BaseFragment {

	/**
	 * 变量
	 */
	private long gameId;
	private GameSimilarLayout similarLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments must be set before first creation; a missing GAME_ID entry reads as 0.
		if (savedInstanceState == null) { 
			gameId = this.getArguments().getLong("GAME_ID");
		} else {
			gameId = savedInstanceState.getLong("GAME_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		similarLayout = new GameSimilarLayout(getActivity());
		return similarLayout;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("GAME_ID", gameId);
	}
	
	/**
	 * 页面消除
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
