/*
 * Download tab: inflates a lone TextView from tab_textview, without attaching it to the container,
 * sets the fixed download label and returns it; no state is kept.
 */
package com.welvavan.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.ui.base.BaseFragment;

/**
 * 下载
 */
public class DownloadFragment extends BaseFragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = (TextView)inflater.inflate(LayoutIds.tab_textview, container, false);
        textView.setText("下载");
        return textView;
    }
    
}
