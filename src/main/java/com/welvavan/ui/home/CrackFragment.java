/*
 * Tab fragment whose whole view is a single TextView from tab_textview showing a fixed label.
 * Inflating with attachToRoot false leaves adding it to the container to the fragment manager.
 */
package com.welvavan.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.ui.base.BaseFragment;

public class CrackFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = (TextView) inflater.inflate(LayoutIds.tab_textview, container, false);
		textView.setText("破解");
		return textView;
	}
}
