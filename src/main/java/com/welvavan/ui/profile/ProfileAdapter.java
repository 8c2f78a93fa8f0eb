package com.welvavan.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserManager;
import com.welvavan.data.profile.ProfileInfo;

/**
 * The rows under a profile header: topics, comments, favourites, following, followers, hulu and
 * score. On another user's profile (isOther, hosted by ProfilexActivity) they show that user's
 * lists and the two figures; on the user's own space they open the hulu exchange and the score
 * page too, and a last row shows the download counts. No profile rows show before a profile is
 * set.
 */
public class ProfileAdapter extends BaseAdapter {
    private static final int TOPICS = 0;
    private static final int COMMENTS = 1;
    private static final int FAVOR = 2;
    private static final int FOLLOWING = 3;
    private static final int FOLLOWERS = 4;
    private static final int HULU = 5;
    private static final int SCORE = 6;
    private static final int DOWNLOADS = 7;

    private static final int[] HIS_TITLES = {R.string.his_topics, R.string.his_comments, R.string.his_favorite,
            R.string.his_idol, R.string.his_fans, R.string.his_hulu, R.string.his_jifen};
    private static final int[] MY_TITLES = {R.string.my_topics, R.string.my_comments, R.string.my_favorite,
            R.string.my_idol, R.string.my_fans, R.string.my_hulu, R.string.my_jifen};

    private final Context context;
    private final boolean isOther;
    private ProfileInfo profileInfo;
    private int downloading;
    private int completed;

    public ProfileAdapter(Context context, boolean isOther) {
        this.context = context;
        this.isOther = isOther;
    }

    public void setProfileInfo(ProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
        notifyDataSetChanged();
    }

    public void setDownloadCounts(int downloading, int completed) {
        this.downloading = downloading;
        this.completed = completed;
        notifyDataSetChanged();
    }

    /**
     * The user whose lists the rows open.
     */
    private long userId() {
        return isOther ? ((ProfilexActivity) context).userId : UserManager.getInstance().getUserId();
    }

    @Override
    public int getCount() {
        int rows = profileInfo == null ? 0 : HIS_TITLES.length;
        return isOther ? rows : rows + 1;
    }

    /**
     * The row kind at position; the download row comes after the profile rows, or alone.
     */
    @Override
    public Object getItem(int position) {
        return profileInfo == null ? DOWNLOADS : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_profile, parent, false);
        }
        final int row = (Integer) getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView desc = (TextView) convertView.findViewById(R.id.tv_desc);
        desc.setText("");
        if (row == DOWNLOADS) {
            title.setText("我的下载");
            desc.setText("下载中 " + downloading + "  已完成 " + completed);
        } else {
            title.setText(isOther ? HIS_TITLES[row] : MY_TITLES[row]);
            if (row == HULU) {
                desc.setText(String.valueOf(profileInfo.getCredits()));
            } else if (row == SCORE) {
                desc.setText(String.valueOf(profileInfo.getIntegral()));
            }
        }
        convertView.setOnClickListener(new ProfileRowClickListener(this, row));
        return convertView;
    }

    void open(int row) {
        switch (row) {
        case TOPICS:
            AppNavigator.openProfileTopicList(context, userId());
            break;
        case COMMENTS:
            AppNavigator.openProfileCommentList(context, userId());
            break;
        case FAVOR:
            AppNavigator.openProfileFavor(context, userId());
            break;
        case FOLLOWING:
            AppNavigator.openFollowingList(context, userId());
            break;
        case FOLLOWERS:
            AppNavigator.openFollowerList(context, userId());
            break;
        case HULU:
            // Only the user's own hulu can be spent.
            if (!isOther)
                AppNavigator.openProfileExchangeCenter(context, 0);
            break;
        case SCORE:
            if (!isOther)
                AppNavigator.openProfileScore(context, profileInfo, profileInfo.getExp());
            break;
        case DOWNLOADS:
            AppNavigator.openDownloadMgr(context, 0, false);
            break;
        }
    }
}
