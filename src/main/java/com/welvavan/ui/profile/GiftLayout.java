/*
 * Builds one exchange-centre tab. The constructor inflates the balance text and the list, and
 * binds an inner adapter plus a click listener that reads productList and balance. setProductList
 * and setUserInfo only store data. Nothing shows until refreshView writes the balance and tells
 * the adapter to redraw, so callers set both and then refresh. The category picks the balance
 * field and the labels, both in the header and in each row.
 */
package com.welvavan.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.data.profile.GiftInfo;
import com.welvavan.data.profile.ProductList;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.NetImageView;

/**
 * One gift tab of the exchange centre: the user's balance and the gifts of one category, paid
 * with hulu (category 0) or with contribution (category 1). A tap on a gift opens its redeeming
 * with that balance.
 */
public class GiftLayout extends LinearLayout {
    private final int category;
    /**
     * Package-visible so GiftItemClickListener can read the gift at the tapped position. It is
     * null until setProductList, and the adapter shows zero rows until then.
     */
    ProductList productList;
    /**
     * Also read by the click listener, so a tap passes the balance from the last setUserInfo, even
     * before refreshView.
     */
    long balance;
    private final TextView balanceText;
    private final GiftAdapter adapter = new GiftAdapter();

    public GiftLayout(Context context, int category) {
        super(context);
        this.category = category;
        LayoutInflater.from(context).inflate(LayoutIds.include_credit_list, this);
        balanceText = (TextView) findViewById(ViewIds.tv_credits);
        ListView listView = (ListView) findViewById(ViewIds.listViewCredit);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GiftItemClickListener(this));
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    /**
     * Takes the balance of this category from the user the answer names.
     */
    public void setUserInfo(ProductList productList) {
        // Any category other than 0 reads integral: category 1 with credits 50 and integral 30
        // gives a balance of 30. The argument is not stored, so setProductList is still needed for
        // the rows.
        balance = category == 0 ? productList.getUser().getCredits() : productList.getUser().getIntegral();
    }

    public void refreshView() {
        balanceText.setText((category == 0 ? "我的葫芦：" : "我的贡献值：") + balance);
        adapter.notifyDataSetChanged();
    }

    private final class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return productList == null ? 0 : productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; icon, name and price are rewritten each time, so no
            // earlier gift shows through.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_credit_gift, parent, false);
            }
            GiftInfo gift = productList.get(position);
            ((NetImageView) convertView.findViewById(ViewIds.iv_icon)).loadImage(gift.icon);
            ((TextView) convertView.findViewById(ViewIds.tv_gift_name)).setText(gift.name);
            ((TextView) convertView.findViewById(ViewIds.tv_hulu_comsume)).setText(
                    (category == 0 ? "葫芦 " : "贡献值 ") + gift.credits);
            return convertView;
        }
    }
}
