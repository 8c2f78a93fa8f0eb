/*
 * Turns a list of menu entries and a list of articles into two kinds of list rows. setData
 * flattens both into items, with menu entries three to a row ahead of the articles. getView
 * inflates one layout per ItemType and reuses rows through holders kept as view tags. Taps are
 * handled by shared listener instances that find the tapped entry or article from the tag set on
 * the view. openPack and showPackStateDialog are package-visible so those listeners can start a
 * tool's app or explain its install state.
 */
package com.welvavan.ui.area.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.detail.PackInfo;
import com.welvavan.module.area.detail.RecommendEntry;
import com.welvavan.module.area.nest.ArticleItem;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend list of a strategy area: the menu entries three to a row first, then one row per
 * article. An entry opens by its openType, an article its page.
 */
public final class RecommendAdapter extends BaseAdapter {

    /** The kind of a row; its ordinal is the row's view type. */
    public enum ItemType {
        /**
         * The declaration order fixes the view-type ids: MENU is 0, ARTICLE is 1, and
         * getViewTypeCount returns 2.
         */
        MENU, ARTICLE
    }

    private final Activity activity;
    /**
     * One element per list row, so a row's list position is its index here.
     */
    private final List<RecommendItem> items = new ArrayList<RecommendItem>();
    /**
     * Listeners are created once and shared by every row; each finds its data through the tag of
     * the view it is attached to.
     */
    final View.OnClickListener entryClickListener = new RecommendItemClickListener(this);
    private final View.OnTouchListener entryTouchListener = new RecommendTouchListener(this);
    private final View.OnClickListener articleClickListener = new RecommendLinkClickListener(this);

    public RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces all rows: the menu entries grouped by three, then the articles.
     */
    public final void setData(List<ArticleItem> articles, List<RecommendEntry> menus, boolean refresh) {
        items.clear();
        // Steps by three: 7 entries give rows at i = 0, 3 and 6, the last holding entry 6 with
        // empty center and right slots; 0 entries give no menu row. Passing a null list throws
        // NullPointerException.
        for (int i = 0; i < menus.size(); i += 3) {
            RecommendRow row = new RecommendRow();
            row.leftSlot = menus.get(i);
            row.centerSlot = i + 1 < menus.size() ? menus.get(i + 1) : null;
            row.rightSlot = i + 2 < menus.size() ? menus.get(i + 2) : null;
            items.add(item(row, ItemType.MENU));
        }
        for (ArticleItem article : articles) {
            items.add(item(article, ItemType.ARTICLE));
        }
        // The ListView asks for counts and views again only after this call.
        notifyDataSetChanged();
    }

    private static RecommendItem item(Object data, ItemType type) {
        RecommendItem item = new RecommendItem();
        item.data = data;
        item.type = type;
        return item;
    }

    /**
     * Starts the tool's app; one that is not installed cannot start, which a toast says.
     */
    final void openPack(PackInfo pack) {
        // Returns null when the package is not installed or has no launchable activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pack.packageName);
        if (intent == null) {
            Toast.makeText(activity, "请先安装该工具", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Tells that the tool is missing (state 0), or that an older version is installed (state -1),
     * which can still be opened.
     */
    final void showPackStateDialog(PackInfo pack, int state) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Only a negative state gets the two-button layout; 0 and any positive state get the
        // one-button layout.
        View view = LayoutInflater.from(activity).inflate(state < 0 ? LayoutIds.include_dialog_two
                : LayoutIds.include_dialog_one, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView confirm = (TextView) view.findViewById(ViewIds.tv_confirm);
        if (state < 0) {
            ((TextView) view.findViewById(ViewIds.tv_msg)).setText("已安装的版本较旧，仍然打开吗？");
            confirm.setText("打开");
            // In the older-version case, confirm passes the dialog, 0 and the pack to
            // RecommendDialogClickListener.
            confirm.setOnClickListener(new RecommendDialogClickListener(this, dialog, 0, pack));
            TextView cancel = (TextView) view.findViewById(ViewIds.tv_cancel);
            cancel.setText("取消");
            cancel.setOnClickListener(new RecommendDialogDismissListener(this, dialog));
        } else {
            ((TextView) view.findViewById(ViewIds.tv_msg)).setText("尚未安装该工具");
            confirm.setText("确认");
            confirm.setOnClickListener(new RecommendDialogDismissListener(this, dialog));
        }
        dialog.show();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever setData rebuilds the rows.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        // The ordinal always lies below getViewTypeCount because both come from ItemType.
        return items.get(position).type.ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecommendItem item = items.get(position);
        if (item.type == ItemType.MENU) {
            ImageRowHolder holder;
            // ListView hands back only a view of the same view type, so a reused view here was
            // inflated by this branch and carries an ImageRowHolder.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.layout_recommend_head, parent, false);
                holder = new ImageRowHolder();
                holder.container = convertView.findViewById(ViewIds.container);
                holder.image1 = (NetworkImageView) convertView.findViewById(ViewIds.image1);
                holder.image2 = (NetworkImageView) convertView.findViewById(ViewIds.image2);
                holder.image3 = (NetworkImageView) convertView.findViewById(ViewIds.image3);
                convertView.setTag(holder);
            } else {
                holder = (ImageRowHolder) convertView.getTag();
            }
            RecommendRow row = (RecommendRow) item.data;
            // The name views are not cached in the holder and are looked up on each bind.
            bindEntry(holder.image1, (TextView) convertView.findViewById(ViewIds.name1), row.leftSlot);
            bindEntry(holder.image2, (TextView) convertView.findViewById(ViewIds.name2), row.centerSlot);
            bindEntry(holder.image3, (TextView) convertView.findViewById(ViewIds.name3), row.rightSlot);
        } else {
            ArticleRowHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.listitem_recommend, parent, false);
                holder = new ArticleRowHolder();
                holder.icon = (NetworkImageView) convertView.findViewById(ViewIds.image);
                holder.title = (TextView) convertView.findViewById(ViewIds.title);
                holder.desc = (TextView) convertView.findViewById(ViewIds.desc);
                holder.tag = (TextView) convertView.findViewById(ViewIds.tv_tag);
                holder.topDivider = convertView.findViewById(ViewIds.divider_1);
                holder.bottomDivider = convertView.findViewById(ViewIds.divider_2);
                convertView.setTag(holder);
            } else {
                holder = (ArticleRowHolder) convertView.getTag();
            }
            ArticleItem article = (ArticleItem) item.data;
            holder.icon.setImageUrl(article.logo, ImageConfig.getInstance().getImageLoader());
            holder.title.setText(article.title);
            holder.desc.setText(article.desc);
            // The tag marks video articles.
            holder.tag.setVisibility(article.isVideo == 1 ? View.VISIBLE : View.GONE);
            // The first article row opens the articles block with a divider; the last closes it.
            boolean first = position == 0 || items.get(position - 1).type != ItemType.ARTICLE;
            holder.topDivider.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.bottomDivider.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            View body = convertView.findViewById(ViewIds.item_container);
            // The tag and listener are set again on every bind because recycled rows change
            // article.
            body.setTag(article);
            body.setOnClickListener(articleClickListener);
        }
        return convertView;
    }

    /**
     * An empty slot is hidden; a filled one shows the entry's picture for its kind and its name.
     */
    private void bindEntry(NetworkImageView image, TextView name, RecommendEntry entry) {
        // INVISIBLE rather than GONE keeps the filled slots of a short last row in their places.
        if (entry == null) {
            image.setVisibility(View.INVISIBLE);
            name.setVisibility(View.INVISIBLE);
            return;
        }
        // openType 1 to 4 picks zones[openType - 1], so openType 3 picks img_zone_3p; 0, 5 or a
        // negative value picks img_tool_recommend.
        int[] zones = { DrawableIds.img_zone_1p, DrawableIds.img_zone_2p, DrawableIds.img_zone_3p, DrawableIds.img_zone_4p };
        image.a(entry.openType >= 1 && entry.openType <= 4 ? zones[entry.openType - 1] : DrawableIds.img_tool_recommend);
        image.setVisibility(View.VISIBLE);
        // The shared touch listener reads the entry from this tag, so it must be reset on each
        // bind of a recycled row.
        image.setTag(entry);
        image.setOnTouchListener(entryTouchListener);
        name.setText(entry.name);
        name.setVisibility(View.VISIBLE);
    }
}
