/*
 * Hosts PhotoWallFragment below a title bar that shows a fixed title. The back area finishes the
 * activity.
 */
package com.welvavan.ui.area.photo;

import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;

public class PhotoWallActivity extends BaseActivity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_title_bar_empty);

        // 标题栏初始化
        titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
        TextView title = (TextView) titleBar.findViewById(ViewIds.header_title);
        title.setText("精彩图集");
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new PhotoWallBackClickListener(this));

        PhotoWallFragment apkThemeFragment = PhotoWallFragment.newInstance();
        // This runs on every onCreate, including recreation, so a new PhotoWallFragment replaces
        // any restored one. commitAllowingStateLoss lets the commit go ahead even after state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.content, apkThemeFragment)
                .commitAllowingStateLoss();
    }
}
