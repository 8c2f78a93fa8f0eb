/*
 * Lays article items out four to a row. setItems groups the flat list into NestGridRow objects,
 * and getCount and getView then work on those rows, not on single articles. Each cell shows its
 * article's logo and title, and a row's empty cells are hidden. The cell size is fixed once from
 * the screen width when the adapter is built. A filled cell carries its article as its tag and
 * shares one NestGridClickListener, which reads that tag to open the article.
 */
package com.welvavan.ui.area.nest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.nest.ArticleItem;
import com.welvavan.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class NestGridAdapter extends BaseAdapter {

    /**
     * The flat article list and the rows grouped from it; setItems rebuilds both together, so they
     * always match.
     */
    private List<ArticleItem> items = new ArrayList<>();
    private List<NestGridRow> rows = new ArrayList<>();
    /**
     * One listener serves every cell; it finds the article through the clicked view's tag.
     */
    private View.OnClickListener itemClickListener = new NestGridClickListener(this);

    private Context context;
    private final int itemSize;

    public NestGridAdapter(Context context) {
        this.context = context;
        int width = DensityUtils.getScreenWidth(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.item_game_head_padding);
        // Four square cells plus five paddings (both outer edges and three gaps) fill the width.
        // For example, a 1080 px screen with 12 px padding gives (1080 - 60) / 4 = 255 px per
        // cell; integer division drops any remainder.
        itemSize = (width - padding * 5) / 4;
    }

    public void setItems(List<ArticleItem> items, boolean lookupCache) {
        this.items.clear();
        rows.clear();
        this.items.addAll(items);
        // i also advances inside the body: each pass fills up to four slots and breaks as soon as
        // the list runs out, leaving the remaining slots null. With 6 items, row 0 takes 0 to 3,
        // the loop's own increment moves i to 4, and row 1 takes 4 and 5. Then ++i reaches 6 and
        // breaks, leaving third and fourth null. An empty list produces no rows.
        for (int i = 0; i < this.items.size(); i++) {
            NestGridRow row = new NestGridRow(this);
            rows.add(row);
            row.first = this.items.get(i);
            if (++i >= this.items.size()) {
                break;
            }
            row.second = this.items.get(i);
            if (++i >= this.items.size()) {
                break;
            }
            row.third = this.items.get(i);
            if (++i >= this.items.size()) {
                break;
            }
            row.fourth = this.items.get(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is rows, not articles: ceil(items / 4), so 6 items give 2 rows.
        return rows.size();
    }

    private NestGridRow getRow(int position) {
        return rows.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NestGridHolder holder;
        if (convertView == null) {
            // Cell sizes are set only on fresh inflation; recycled rows keep the layout params
            // they were given then.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_zone_one, parent, false);
            holder = new NestGridHolder();
            holder.container1 = convertView.findViewById(R.id.container1);
            holder.desc1 = (TextView) convertView.findViewById(R.id.desc1);
            holder.image1 = (NetworkImageView) convertView.findViewById(R.id.image1);
            holder.container2 = convertView.findViewById(R.id.container2);
            holder.desc2 = (TextView) convertView.findViewById(R.id.desc2);
            holder.image2 = (NetworkImageView) convertView.findViewById(R.id.image2);
            holder.container3 = convertView.findViewById(R.id.container3);
            holder.desc3 = (TextView) convertView.findViewById(R.id.desc3);
            holder.image3 = (NetworkImageView) convertView.findViewById(R.id.image3);
            holder.container4 = convertView.findViewById(R.id.container4);
            holder.desc4 = (TextView) convertView.findViewById(R.id.desc4);
            holder.image4 = (NetworkImageView) convertView.findViewById(R.id.image4);

            setImageSize(holder.image1, itemSize);
            setImageSize(holder.image2, itemSize);
            setImageSize(holder.image3, itemSize);
            setImageSize(holder.image4, itemSize);

            convertView.setTag(holder);
        } else {
            holder = (NestGridHolder) convertView.getTag();
        }
        NestGridRow row = getRow(position);
        ArticleItem item = row.first;
        // All four slots follow the same pattern. A filled slot is bound, tagged and made VISIBLE
        // again, since a recycled row may have had it hidden. A null slot becomes INVISIBLE, not
        // GONE, so the filled cells keep their column positions.
        if (item != null) {
            holder.image1.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc1.setText(item.title);
            holder.container1.setVisibility(View.VISIBLE);
            holder.container1.setTag(item);
            holder.container1.setOnClickListener(itemClickListener);
        } else {
            holder.container1.setVisibility(View.INVISIBLE);
        }
        item = row.second;
        if (item != null) {
            holder.image2.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc2.setText(item.title);
            holder.container2.setVisibility(View.VISIBLE);
            holder.container2.setTag(item);
            holder.container2.setOnClickListener(itemClickListener);
        } else {
            holder.container2.setVisibility(View.INVISIBLE);
        }
        item = row.third;
        if (item != null) {
            holder.image3.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc3.setText(item.title);
            holder.container3.setVisibility(View.VISIBLE);
            holder.container3.setTag(item);
            holder.container3.setOnClickListener(itemClickListener);
        } else {
            holder.container3.setVisibility(View.INVISIBLE);
        }
        item = row.fourth;
        if (item != null) {
            holder.image4.setImageUrl(item.logo, ImageConfig.getInstance().getImageLoader());
            holder.desc4.setText(item.title);
            holder.container4.setVisibility(View.VISIBLE);
            holder.container4.setTag(item);
            holder.container4.setOnClickListener(itemClickListener);
        } else {
            holder.container4.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Changes the existing layout params in place, so the view must already have params, which
     * inflating with a parent supplies. It runs before the row is returned, so the first layout
     * pass uses the new size.
     */
    private static void setImageSize(NetworkImageView imageView, int size) {
        imageView.getLayoutParams().height = size;
        imageView.getLayoutParams().width = size;
    }
}
