package com.welvavan.ui.profile;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;

/**
 * A tap on a gift of the layout opens its redeeming with the layout's balance.
 */
final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftLayout layout;

    GiftItemClickListener(GiftLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppNavigator.openExchangeSubmit(layout.getContext(), layout.productList.get(position), layout.balance);
    }
}
