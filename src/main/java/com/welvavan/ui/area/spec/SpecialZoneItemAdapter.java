/*
 * Lays out a flat list of zone game items as a grid with four square tiles in each list row.
 * setData splits the items into SpecialZoneFourRow objects holding up to four items each, then
 * notifies the list, so getCount and getItem work in rows rather than items. getView inflates one
 * row layout, caches its child views in a SpecialZoneViewHolder, sizes the four images, and fills
 * or hides each tile from the row's fields. All tiles share one click listener.
 */
package com.welvavan.ui.area.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.spec.ZoneGameItem;
import com.welvavan.resources.DimenRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpecialZoneItemAdapter extends BaseAdapter {
	/**
	 * Holds a flat copy of the last list passed to setData; rows is rebuilt from it on every call.
	 */
	private List<ZoneGameItem> items = new ArrayList<ZoneGameItem>();
	private List<SpecialZoneFourRow> rows = new ArrayList<SpecialZoneFourRow>();
	private View.OnClickListener clickListener = new SpecialZoneItemClickListener(this);
	private Context context;
	private final int imageSize;

	@Override
	public final Object getItem(int position) {
		return getRow(position);
	}

	public SpecialZoneItemAdapter(Context context) {
		this.context = context;
		// four square images per row, separated by five paddings
		this.imageSize = (DensityUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(
						DimenRes.item_game_head_padding) * 5) / 4;
	}

	public final void setData(List<ZoneGameItem> list, boolean refresh) {
		// Both lists are cleared first, so each call replaces rather than appends; an empty list
		// leaves zero rows.
		items.clear();
		rows.clear();
		items.addAll(list);
		// group the items into rows of four
		for (int i = 0; i < items.size(); ++i) {
			SpecialZoneFourRow row = new SpecialZoneFourRow(this, (byte) 0);
			this.rows.add(row);
			row.first = items.get(i);

			++i;
			if (i >= items.size()) {
				break;
			}
			row.second = items.get(i);

			++i;
			if (i >= items.size()) {
				break;
			}
			row.third = items.get(i);

			++i;
			if (i >= items.size()) {
				break;
			}
			row.fourth = items.get(i);
		}

		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return rows.size();
	}

	private SpecialZoneFourRow getRow(int position) {
		return this.rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup parent) {
		SpecialZoneViewHolder holder;
		if (contentView == null) {
			// Inflation, view lookups and image sizing happen only for a new row view; recycled
			// views reuse the holder stored with setTag below.
			contentView = LayoutInflater.from(context).inflate(LayoutIds.item_special_zone_one, parent, false);
			holder = new SpecialZoneViewHolder((byte) 0);
			holder.container1 = contentView.findViewById(ViewIds.container1);
			holder.desc1 = (TextView) contentView.findViewById(ViewIds.desc1);
			holder.image1 = (NetworkImageView) contentView.findViewById(ViewIds.image1);
			holder.container2 = contentView.findViewById(ViewIds.container2);
			holder.desc2 = (TextView) contentView.findViewById(ViewIds.desc2);
			holder.image2 = (NetworkImageView) contentView.findViewById(ViewIds.image2);
			holder.container3 = contentView.findViewById(ViewIds.container3);
			holder.desc3 = (TextView) contentView.findViewById(ViewIds.desc3);
			holder.image3 = (NetworkImageView) contentView.findViewById(ViewIds.image3);
			holder.container4 = contentView.findViewById(ViewIds.container4);
			holder.desc4 = (TextView) contentView.findViewById(ViewIds.desc4);
			holder.image4 = (NetworkImageView) contentView.findViewById(ViewIds.image4);
			applySize(holder.image1, imageSize);
			applySize(holder.image2, imageSize);
			applySize(holder.image3, imageSize);
			applySize(holder.image4, imageSize);
			contentView.setTag(holder);
		} else {
			holder = (SpecialZoneViewHolder) contentView.getTag();
		}

		SpecialZoneFourRow row = getRow(position);

		// Every tile is either filled or made INVISIBLE on each call, so a recycled view never
		// shows a previous row's item. INVISIBLE keeps the tile's space, so a short last row stays
		// aligned with the full rows above it.
		ZoneGameItem part = row.first;
		if (part != null) {
			holder.image1.setImageUrl(part.logo, ImageConfig.getInstance().getImageLoader());
			holder.desc1.setText(part.title);
			holder.container1.setVisibility(View.VISIBLE);
			// The item is stored as the container's tag, and the one shared listener is attached
			// to it.
			holder.container1.setTag(part);
			holder.container1.setOnClickListener(clickListener);
		} else {
			holder.container1.setVisibility(View.INVISIBLE);
		}

		part = row.second;
		if (part != null) {
			holder.image2.setImageUrl(part.logo, ImageConfig.getInstance().getImageLoader());
			holder.desc2.setText(part.title);
			holder.container2.setVisibility(View.VISIBLE);
			holder.container2.setTag(part);
			holder.container2.setOnClickListener(clickListener);
		} else {
			holder.container2.setVisibility(View.INVISIBLE);
		}

		part = row.third;
		if (part != null) {
			holder.image3.setImageUrl(part.logo, ImageConfig.getInstance().getImageLoader());
			holder.desc3.setText(part.title);
			holder.container3.setVisibility(View.VISIBLE);
			holder.container3.setTag(part);
			holder.container3.setOnClickListener(clickListener);
		} else {
			holder.container3.setVisibility(View.INVISIBLE);
		}

		part = row.fourth;
		if (part != null) {
			holder.image4.setImageUrl(part.logo, ImageConfig.getInstance().getImageLoader());
			holder.desc4.setText(part.title);
			holder.container4.setVisibility(View.VISIBLE);
			holder.container4.setTag(part);
			holder.container4.setOnClickListener(clickListener);
		} else {
			holder.container4.setVisibility(View.INVISIBLE);
		}
		return contentView;
	}

	private static void applySize(NetworkImageView imageView, int size) {
		imageView.getLayoutParams().height = size;
		imageView.getLayoutParams().width = size;
	}
}
