/*
 * Hosts one nest page. It reads title, id, style, description and URI from the launching intent
 * and wires the custom title bar's back control to close the activity. It then picks the content
 * fragment by style: 8 gives NestOneFragment and 9 gives NestTwoFragment, each built from the same
 * id, title, description and URI.
 */
package com.welvavan.ui.area.nest;

import android.content.Intent;
import android.os.Bundle;

import com.welvavan.R;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.base.BaseFragment;

public class NestActivity extends BaseActivity {

    /**
     * Intent extra keys; the fragments reuse the title, description and id keys in their own
     * argument bundles.
     */
    public static String EXTRA_TITLE = "NEST_TITLE";
    public static String EXTRA_OPEN_ID = "OPEN_ID";
    public static String EXTRA_OPEN_STYLE = "OPEN_STYLE";
    public static String EXTRA_DESC = "NEST_DESC";
    public static String EXTRA_URI = "NEST_URI";
    private TitleBar titleBar;

    private String title;
    private int openId;
    private int openStyle;
    private String desc;
    private String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_zone);
        final Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        // Style falls back to 1 and id to 0 when the extras are missing.
        openStyle = intent.getIntExtra(EXTRA_OPEN_STYLE, 1);
        openId = intent.getIntExtra(EXTRA_OPEN_ID, 0);
        desc = intent.getStringExtra(EXTRA_DESC);
        uri = intent.getStringExtra(EXTRA_URI);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setCustomLayout(R.layout.layout_title_game_spec);
        titleBar.findViewById(R.id.header_title);
        // The listener only calls finish on this activity.
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new NestBackClickListener(this));

        BaseFragment fragment = null;
        // Only styles 8 and 9 assign a fragment; for any other style, fragment is still null when
        // it reaches replace.
        switch (openStyle) {
            case 8:
                fragment = NestOneFragment.newInstance(openId, title, desc, uri);
                break;
            case 9:
                fragment = NestTwoFragment.newInstance(openId, title, desc, uri);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss commits even after the activity state has been saved, in which
        // case the transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

}
