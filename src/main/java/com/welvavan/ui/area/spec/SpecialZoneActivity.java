/*
 * Activity that hosts one special zone screen. It picks one of four fragment types from the zone
 * id extra, which defaults to 1, and passes the chosen fragment the open target, title and
 * description extras. It sets a custom title bar layout and a back button listener before putting
 * the fragment into the content container.
 */
package com.welvavan.ui.area.spec;

import android.content.Intent;
import android.os.Bundle;

import com.welvavan.R;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.base.BaseFragment;

public class SpecialZoneActivity extends BaseActivity {
    /**
     * Public extra keys that callers use to fill the intent that onCreate reads.
     */
    public static String titleKey = "zone_title";
    public static String zoneDescKey = "zone_desc";
    public static String zoneIdKey = "zone_id";
    public static String openTargetKey = "open_target";
    private String title;
    private TitleBar titleBar;
    private int zoneType;
    private int openTarget;
    private String zoneDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_zone);
        Intent intent = getIntent();
        this.title = intent.getStringExtra(titleKey);
        this.zoneType = intent.getIntExtra(zoneIdKey, 1);
        this.openTarget = intent.getIntExtra(openTargetKey, 0);
        this.zoneDesc = intent.getStringExtra(zoneDescKey);
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar.setCustomLayout(R.layout.layout_title_game_spec);
        this.titleBar.findViewById(R.id.header_title);
        this.titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new BackClickListener(this));
        BaseFragment f = null;
        // Values 1 to 4 pick the matching fragment, and the open target extra, which defaults to
        // 0, becomes that fragment's id argument.
        switch (this.zoneType) {
            case 1:
                f = SpecialZoneOneFragment.newInstance(this.openTarget, this.title, this.zoneDesc);
                break;
            case 2:
                f = SpecialZoneTwoFragment.newInstance(this.openTarget, this.title, this.zoneDesc);
                break;
            case 3:
                f = SpecialZoneThreeFragment.newInstance(this.openTarget, this.title, this.zoneDesc);
                break;
            case 4:
                f = SpecialZoneFourFragment.newInstance(this.openTarget, this.title, this.zoneDesc);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, f).commitAllowingStateLoss();
    }
}
