/*
 * Hosts the strategy screen: it sets activity_special_zone as the content view, puts a custom left
 * layout into the title bar, sets the title text and makes the back control finish the activity. A
 * GameFragment is placed into the content view only on first creation.
 */
package com.welvavan.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;

public class GameActivity extends BaseActivity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_special_zone);
        titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        // header_title and rl_header_back are looked up in titleBar after this layout is set, so
        // they are found through titleBar once it is in place.
        titleBar.setLeftLayout(LayoutIds.layout_title_game_spec);
        TextView title = (TextView) (titleBar.findViewById(ViewIds.header_title));
        title.setText("攻略");

        //设置返回事件
        View back = titleBar.findViewById(ViewIds.rl_header_back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 启动专区
        if (savedInstanceState == null) {
            GameFragment fragment = GameFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The first onCreate fills the content with a new GameFragment; after recreation the
            // restored fragment is kept. commitAllowingStateLoss lets this commit even after state
            // was saved.
            ft.replace(ViewIds.content, fragment).commitAllowingStateLoss();
        }
    }

}
