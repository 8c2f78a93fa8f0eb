/*
 * Looks up eleven child views of one inflated download row and keeps them, with the row itself, in
 * package-visible final fields. Code in this package can then read the cover, texts, action button
 * and progress views directly instead of searching the row again.
 */
package com.welvavan.ui.gamedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

/**
 * The views of one resource row, looked up once when the row is inflated.
 */
public final class ViewHolder {
    /**
     * The inflated row itself. Every other field is found inside it.
     */
    final View container;
    final TextView idText;
    final NetImageView coverImage;
    final TextView titleText;
    final TextView descText;
    final TextView infoText;
    final TextView movieTypeText;
    final Button actionButton;
    final ViewSwitcher switcher;
    final TextView statusText;
    final TextView percentText;
    final ProgressBar progressBar;

    /**
     * If an id is missing from the layout, findViewById returns null and that field stays null. If
     * the layout puts another widget type under an id, the cast throws ClassCastException.
     */
    public ViewHolder(View container) {
        this.container = container;
        idText = (TextView) container.findViewById(ViewIds.tv_id);
        coverImage = (NetImageView) container.findViewById(ViewIds.iv_cover);
        titleText = (TextView) container.findViewById(ViewIds.tv_title);
        descText = (TextView) container.findViewById(ViewIds.tv_desc);
        infoText = (TextView) container.findViewById(ViewIds.info);
        movieTypeText = (TextView) container.findViewById(ViewIds.tv_movie_clear);
        actionButton = (Button) container.findViewById(ViewIds.btn_download);
        switcher = (ViewSwitcher) container.findViewById(ViewIds.ViewswitcherDownloadProgress);
        statusText = (TextView) container.findViewById(ViewIds.DownlistItemState);
        percentText = (TextView) container.findViewById(ViewIds.DownlistItemPercent);
        progressBar = (ProgressBar) container.findViewById(ViewIds.DownlistItemProgress);
    }
}
