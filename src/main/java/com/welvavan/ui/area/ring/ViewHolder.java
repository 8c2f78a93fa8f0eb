/*
 * Caches a ring row's child views so getView looks them up once per inflated row and reuses them
 * through the row's tag; the progress views are looked up on each bind instead.
 */
package com.welvavan.ui.area.ring;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder{
	public TextView tvIndex;
	public ImageView ivPlay;
	public ImageView ivFavor;
	public TextView tvTitle;
	public TextView tvIntro;
	public TextView tvDuration;
	public TextView tvPlayTimes;
	public RelativeLayout rlyCall;
	public RelativeLayout rlySms;
	public RelativeLayout rlyClock;
	public RelativeLayout rlyFavor;
	public RelativeLayout rlyMore;

}
