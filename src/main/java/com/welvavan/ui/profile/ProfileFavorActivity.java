package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * A user's favourite resources (the "userid" extra, which is the favour id the list is kept
 * under), shown by ResourceFavorFragment.
 */
public class ProfileFavorActivity extends HTBaseActivity {
    private long favorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super, because a restored fragment asks for it while super runs.
        favorId = getIntent().getLongExtra("userid", 0);
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(favorId == UserManager.getInstance().getUserId() ? R.string.my_favorite : R.string.his_favorite));
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ViewIds.childPage, ResourceFavorFragment.newInstance()).commit();
        }
    }

    public long getFavorId() {
        return favorId;
    }
}
