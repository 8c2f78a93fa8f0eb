/*
 * Builds the header of a profile list that scales and offsets while pulled. The constructor picks
 * one of two layouts and base heights by isAdmin. It measures itself to set the scroll range, and
 * chooses between the not-logged-in panel and the info panel. bindProfile must run before the
 * header shows data. It fills the wallpaper banner or default image, registers the wallpaper for
 * scaling with the list, shows the edit controls, and writes avatar, nick, age, level, experience,
 * points and honors. showUnloginState reverts the view to the not-logged-in look.
 */
package com.welvavan.ui.bbs;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.UserManager;
import com.welvavan.data.profile.PhotoInfo;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.GenderUtils;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.widget.Constants;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.banner.BannerGallery;
import com.welvavan.widget.banner.BannerItem;
import com.welvavan.widget.progressbar.NumProgressBar;
import com.welvavan.widget.pulltorefresh.BaseHeaderLayout;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.welvavan.widget.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class ProfileHeaderxAnimationLayout extends BaseHeaderLayout {
    /**
     * Kept for openAppPage, which passes it to the login navigator in one of its branches.
     */
    Context context;

    boolean isSelfProfile = false;

    private BannerGallery bannerGallery = null;

    private ImageView defaultImage = null;

    private FrameLayout wallpaperLayout = null;
    private ScaleHeadPullToRefreshListView listView = null;

    /**
     * Unscaled wallpaper height in pixels: 328 dp for the admin layout, 280 dp otherwise.
     * zoomRatio scales it to the maximum stretched height.
     */
    private int headerHeight = 0;
    private float zoomRatio = 1.1f;

    /**
     * One fifth of the measured header height, used as the scroll range.
     */
    private int headerOffset = 0;

    private ProfileHeaderListener listener;

    private List<PhotoInfo> photoList;

    /**
     * One listener instance shared by all four medal views.
     */
    private View.OnClickListener medalClickListener = new MedalClickListener(this);

    public ProfileHeaderxAnimationLayout(Context context, boolean isSelfProfile, ScaleHeadPullToRefreshListView listView, boolean isAdmin) {
        super(context);
        this.context = context;
        if (isAdmin) {
            LayoutInflater.from(context).inflate(LayoutIds.profile_headerx, this);
            headerHeight = DensityUtils.dipToPx(context, 328);
        }else {
            LayoutInflater.from(context).inflate(LayoutIds.profile_header, this);
            headerHeight = DensityUtils.dipToPx(context, 280);
        }

        this.isSelfProfile = isSelfProfile;

        // Measuring first is required because getMeasuredHeight() is 0 before any layout pass. For
        // example, a measured height of 900 px gives a range of 180 px.
        measureView(this);
        headerOffset = getMeasuredHeight() / 5;
        setScrollRange(headerOffset);

        this.isSelfProfile = isSelfProfile;
        this.listView = listView;

        wallpaperLayout = (FrameLayout) findViewById(ViewIds.fl_wallpaper);

        bannerGallery = (BannerGallery) findViewById(ViewIds.iv_wallpaper);
        defaultImage = (ImageView) findViewById(ViewIds.iv_default);

        // The not-logged-in panel appears only when viewing someone else's profile while logged
        // out. The icon is replaced for the two package checks, and otherwise keeps the layout's
        // image.
        if (!isSelfProfile && !UserManager.getInstance().isLoggedIn()) {
            findViewById(ViewIds.rl_unlogin).setVisibility(View.VISIBLE);
            findViewById(ViewIds.info).setVisibility(View.GONE);
            NetImageView img = (NetImageView) findViewById(ViewIds.iv_unlogin);
            if (AppNavigator.isIccGamePackage()) {
                img.setImageResource(DrawableIds.icc_app_icon);
            } else if (AppNavigator.isGameToolsPackage()) {
                img.setImageResource(DrawableIds.tool_app_icon);
            }
        } else {
            findViewById(ViewIds.rl_unlogin).setVisibility(View.GONE);
            findViewById(ViewIds.info).setVisibility(View.VISIBLE);
        }
        // The click listener is attached whatever the visibility, so the panel stays clickable
        // after showUnloginState makes it visible.
        findViewById(ViewIds.rl_unlogin).setOnClickListener(new UnloginClickListener(this));
    }

    public final void bindProfile(final ProfileInfo profile) {
        // A new listener per bind captures the current profile.
        wallpaperLayout.setOnClickListener(new WallpaperClickListener(this, profile));

        List<BannerItem> bannerItems = new ArrayList<BannerItem>();
        photoList = profile.getPhotos();
        // getPhotos() must not be null. An empty list shows the default image instead of the
        // banner.
        if (photoList.isEmpty()) {
            defaultImage.setVisibility(View.VISIBLE);
            bannerGallery.setVisibility(View.GONE);
        } else {
            defaultImage.setVisibility(View.GONE);
            bannerGallery.setVisibility(View.VISIBLE);
            bannerItems.addAll(profile.getPhotos());
            NetImageView imageView = new NetImageView(getContext());
            // Auto scroll is off; the 3000 interval only matters if scrolling is enabled later.
            // The default view is set before setItems supplies the photos.
            bannerGallery.setAutoScroll(false);
            bannerGallery.getBannerAdapter().setDefaultView(imageView);
            bannerGallery.getBannerAdapter().setInterval(3000);
            bannerGallery.setItems(bannerItems);
            bannerGallery.setOnBannerClickListener(new BannerClickListener(this, profile));
        }

        // The cast truncates: 840 px × 1.1 = 924.0 gives 924, and 841 px × 1.1 = 925.1 gives 925.
        int realHeaderHeight = (int) (headerHeight * zoomRatio);
        listView.setHeaderScale(wallpaperLayout, realHeaderHeight, headerHeight);
        // Camera, edit and nickname-change controls are shown when isSelfProfile is false. Nothing
        // here hides them again; showUnloginState hides camera and edit.
        if (!isSelfProfile) {
            ((ImageView) findViewById(ViewIds.iv_camera)).setVisibility(View.VISIBLE);
            findViewById(ViewIds.iv_camera).setOnClickListener(new CameraClickListener(this, profile));
            ((ImageView) findViewById(ViewIds.iv_edit)).setVisibility(View.VISIBLE);
            findViewById(ViewIds.iv_edit).setOnClickListener(new EditClickListener(this, profile));
            findViewById(ViewIds.iv_nickname_change).setVisibility(View.VISIBLE);
        }

        NetImageView avatar = (NetImageView) findViewById(ViewIds.avatar);
        avatar.a(DrawableIds.discover_pic);
        avatar.loadImage(profile.getAvatar());
        EmojiTextView tv = ((EmojiTextView) findViewById(ViewIds.tvNick));
        // The nick is cut to at most 8 by ProgressFormatter.truncate before emoji rendering.
        tv.setEmojiText(ProgressFormatter.truncate(profile.getNick(), 8));
        TextView genderTV = (TextView) findViewById(ViewIds.sex);
        // The sex view shows the age as text, with the gender drawable placed on its left.
        genderTV.setText(Integer.toString(profile.getAge()));
        genderTV.setCompoundDrawables(GenderUtils.getDrawable(getContext(), profile.getGender()), null, null, null);

        TextView levelText = (TextView) findViewById(ViewIds.tv_level);
        // For example, level 5 is shown as "LV5".
        levelText.setText("LV" + profile.getLevel());

        NumProgressBar proBar = (NumProgressBar) findViewById(ViewIds.experience);
        // Max is set before progress. With next 200 and exp 150, the bar shows 150 of 200.
        proBar.setMax(profile.getNextExp());
        proBar.setProgress(profile.getExp());

        ((TextView) findViewById(ViewIds.tv_integral)).setText(" " + String.valueOf(profile.getIntegral()));
        ((TextView) findViewById(ViewIds.tv_credits)).setText(" " + String.valueOf(profile.getCredits()));

        bindHonor(this, profile);

        // After binding, a logged-in user always sees the info panel, overriding the constructor's
        // choice.
        if (UserManager.getInstance().isLoggedIn()) {
            findViewById(ViewIds.rl_unlogin).setVisibility(View.GONE);
            findViewById(ViewIds.info).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定荣誉
     *
     * @param context
     */
    @TargetApi(16)
    private void bindHonor(View context, ProfileInfo profile) {
        // The parameter named context is the view searched, and this layout is passed in.
        View view_honor_flag = context.findViewById(ViewIds.ly_honor);
        View honor_flag = context.findViewById(ViewIds.honor_flag);

        // A color of 0 means no identity. Otherwise the flag's background must be a
        // GradientDrawable for the cast to work. With 0, only the flag is hidden, and ly_honor
        // keeps its state until the medal branch below may show it.
        if (profile.getIdentityColor() != 0) {
            GradientDrawable stroke = (GradientDrawable)honor_flag.getBackground();
            stroke.setColor(profile.getIdentityColor());

            TextView tv = (TextView) context.findViewById(ViewIds.tv_honor);
            tv.setText(profile.getIdentityTitle());
            tv.setTextColor(this.getResources().getColor(ColorRes.white));
            honor_flag.setVisibility(View.VISIBLE);
            view_honor_flag.setVisibility(View.VISIBLE);
        } else {
            honor_flag.setVisibility(View.GONE);
        }

        // All four medal views are hidden first, then one is shown per medal in list order. Any
        // medal past the fourth matches no case and is skipped; with two medals, only iv_medal0
        // and iv_medal1 appear. A null or empty list leaves the medal views untouched.
        if (profile.getMedalList() != null && profile.getMedalList().size() > 0) {
            NetImageView medal1 = (NetImageView) context.findViewById(ViewIds.iv_medal0);
            medal1.setVisibility(View.GONE);
            NetImageView medal2 = (NetImageView) context.findViewById(ViewIds.iv_medal1);
            medal2.setVisibility(View.GONE);
            NetImageView medal3 = (NetImageView) context.findViewById(ViewIds.iv_medal2);
            medal3.setVisibility(View.GONE);
            NetImageView medal4 = (NetImageView) context.findViewById(ViewIds.iv_medal3);
            medal4.setVisibility(View.GONE);
            for (int i = 0; i < profile.getMedalList().size(); i++) {
                switch (i) {
                case 0:
                    medal1.setVisibility(View.VISIBLE);
                    medal1.loadImage(profile.getMedalList().get(i).getUrl());
                    break;
                case 1:
                    medal2.setVisibility(View.VISIBLE);
                    medal2.loadImage(profile.getMedalList().get(i).getUrl());
                    break;
                case 2:
                    medal3.setVisibility(View.VISIBLE);
                    medal3.loadImage(profile.getMedalList().get(i).getUrl());
                    break;
                case 3:
                    medal4.setVisibility(View.VISIBLE);
                    medal4.loadImage(profile.getMedalList().get(i).getUrl());
                    break;
                }

            }
            // All four get the listener, including hidden ones, which cannot be clicked while
            // GONE.
            medal1.setOnClickListener(medalClickListener);
            medal2.setOnClickListener(medalClickListener);
            medal3.setOnClickListener(medalClickListener);
            medal4.setOnClickListener(medalClickListener);
            view_honor_flag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onOffsetChanged(int offset) {
        super.onOffsetChanged(offset);
        // Top padding equal to the offset pushes the content down while the list is pulled.
        setPadding(0, offset, 0, 0);
    }

    /**
     * No reset or refresh visuals exist for this header, so both state callbacks do nothing.
     */
    @Override
    public final void onResetState() {
        // donothing
    }

    @Override
    public final void animateOffsetToZero() {
        super.animateOffsetToZero();
    }

    @Override
    public final void onRefreshState() {
        // donothing
    }

    @Override
    public final void animateScaleReset() {
        super.animateScaleReset();
    }

    public final void showUnloginState() {
        findViewById(ViewIds.rl_unlogin).setVisibility(View.VISIBLE);
        findViewById(ViewIds.info).setVisibility(View.GONE);

        defaultImage.setVisibility(View.VISIBLE);
        bannerGallery.setVisibility(View.GONE);
        // Passing null clears the banner's photos so the next bindProfile starts fresh.
        bannerGallery.setItems(null);

        findViewById(ViewIds.iv_camera).setVisibility(View.GONE);
        findViewById(ViewIds.iv_edit).setVisibility(View.GONE);
    }

    public final void setListener(ProfileHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Both branches open the default login page. The first uses getContext(), and the else branch,
     * taken on a Mi device with product key "tool_xiaomi", uses the context stored by the
     * constructor.
     */
    public final void openAppPage() {
        if (DeviceUtils.getMiVersion() == Constants.MiVer.nomi
                || !HTApplication.getProductKey().equals("tool_xiaomi")) {
            AppNavigator.openLoginDefault(getContext());
        } else {
            AppNavigator.openLoginDefault(context);
        }
    }
}
