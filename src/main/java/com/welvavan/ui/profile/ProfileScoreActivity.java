package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * The user's level and score (the "info" extra): the experience (the "flag" extra) towards the
 * next level, the score and the hulu, and how they are earned.
 */
public class ProfileScoreActivity extends HTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_score);
        setHeaderTitle("我的积分");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        ProfileInfo info = getIntent().getParcelableExtra("info");
        int exp = getIntent().getIntExtra("flag", 0);
        ((TextView) findViewById(ViewIds.tv_level)).setText("LV" + info.getLevel());
        ProgressBar progress = (ProgressBar) findViewById(ViewIds.progress_bar);
        progress.setMax(info.getNextExp());
        progress.setProgress(exp);
        ((TextView) findViewById(ViewIds.tv_score)).setText("经验 " + exp + "/" + info.getNextExp());
        ((TextView) findViewById(ViewIds.tv_integral)).setText("积分 " + info.getIntegral());
        ((TextView) findViewById(ViewIds.tv_credits)).setText("葫芦 " + info.getCredits());
    }
}
