/*
 * Header view that inflates a top layout with four tab text views and a BannerGallery; one
 * RecommendTabClickListener serves all four tabs. setMenuBanners and setBannerList both fill the
 * same gallery, each from its own source. Each first copies its own image field into url, then
 * sizes the gallery and attaches its own banner click listener. A later call replaces the items
 * and listener set by an earlier one. The banner container is shown only when the given list has
 * entries.
 */
package com.welvavan.ui.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvavan.R;
import com.welvavan.module.home.BannerInfo;
import com.welvavan.module.home.MenuBannerInfo;
import com.welvavan.utils.DensityUtils;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.banner.BannerGallery;
import com.welvavan.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的导航
 */
public class GameRecommendTitle extends LinearLayout {

    /**
     * One listener instance is attached to all four tabs.
     */
    private View.OnClickListener clickListener = new RecommendTabClickListener(this);
    Activity activity;

    public GameRecommendTitle(Activity activity) {
        super(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.include_game_page_top_new, this);

        this.activity = activity;

        findViewById(R.id.TextviewFree).setOnClickListener(clickListener);
        findViewById(R.id.TextviewClassification).setOnClickListener(clickListener);
        findViewById(R.id.TextviewSpecial).setOnClickListener(clickListener);
        findViewById(R.id.TextviewRank).setOnClickListener(clickListener);
    }

    /**
     * menuBanners must be non-null, because this loop reads it first. Each banner shows its menu
     * logo as its image.
     */
    public final void setMenuBanners(List<MenuBannerInfo> menuBanners) {
        for (MenuBannerInfo banner : menuBanners) {
            banner.url = banner.menulogo;
        }

        // The gallery spans the screen less 4 dp on each side. On a 1080 px screen at density 3
        // the padding is 12 px, the width 1056 px, and the height 0.375 of that, 396 px.
        int padding = DensityUtils.dipToPx(getContext(), 4);
        int width = DensityUtils.getScreenWidth(getContext()) - padding * 2;
        List<BannerItem> list = new ArrayList<>();
        // The banners are copied into a new BannerItem list, and the gallery receives that list
        // rather than the caller's.
        list.addAll(menuBanners);

        BannerGallery bannerGallery = (BannerGallery) findViewById(R.id.live_banner);

        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) bannerGallery
                .getLayoutParams();
        localLayoutParams.width = width;
        localLayoutParams.height = ((int) (0.375D * width));
        bannerGallery.setOnBannerClickListener(new RecommendItemClickListener2(this));

        NetImageView loadingImg = new NetImageView(getContext());
        // A fresh NetImageView is set as the adapter's default view on each call.
        bannerGallery.getBannerAdapter().setDefaultView(loadingImg);
        bannerGallery.setItems(list);

        // For an empty list the container is hidden, although the gallery still receives the empty
        // items.
        if ((menuBanners != null) && (!menuBanners.isEmpty())) {
            findViewById(R.id.RlyBanner).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.RlyBanner).setVisibility(View.GONE);
        }
    }

    /**
     * banners must be non-null, since the loop reads it first; each banner's imgurl becomes its
     * url.
     */
    public final void setBannerList(List<BannerInfo> banners) {
        for (BannerInfo banner : banners) {
            banner.url = banner.imgurl;
        }

        int padding = DensityUtils.dipToPx(getContext(), 4);
        int width = DensityUtils.getScreenWidth(getContext()) - padding * 2;
        List<BannerItem> list = new ArrayList<>();
        list.addAll(banners);

        BannerGallery bannerGallery = (BannerGallery) findViewById(R.id.live_banner);

        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) bannerGallery
                .getLayoutParams();
        localLayoutParams.width = width;
        localLayoutParams.height = ((int) (0.375D * width));

        // Topic banner clicks go to RecommendTopicItemClickListener, replacing any listener that
        // setMenuBanners attached.
        bannerGallery.setOnBannerClickListener(new RecommendTopicItemClickListener(this));

        NetImageView loadingImg = new NetImageView(getContext());
        bannerGallery.getBannerAdapter().setDefaultView(loadingImg);
        bannerGallery.setItems(list);

        if ((banners != null) && (!banners.isEmpty())) {
            findViewById(R.id.RlyBanner).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.RlyBanner).setVisibility(View.GONE);
        }
    }
}
