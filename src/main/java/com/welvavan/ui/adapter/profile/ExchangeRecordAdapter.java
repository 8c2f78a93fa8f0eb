/*
 * Lists a user's gift exchange records, mapping each record's numeric status to a fixed label
 * through statusText. The list starts empty and is replaced as a whole by updateRecords.
 */
package com.welvavan.ui.adapter.profile;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvavan.data.profile.ExchangeRecord;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the exchange records: the gift, its price, the handling state and the date.
 */
public class ExchangeRecordAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so the list shows no rows until updateRecords is called.
     */
    private List<ExchangeRecord> records = new ArrayList<ExchangeRecord>();

    public ExchangeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws.
     */
    public void updateRecords(List<ExchangeRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * The text of a record's handling state: 0 waiting, 1 sent, 2 refused.
     */
    public static String statusText(int status) {
        // Only 1 and 2 have their own labels. Any other value, including 0, negative or unknown
        // codes, falls through to the pending label.
        switch (status) {
        case 1:
            return "已发放";
        case 2:
            return "未通过";
        default:
            return "处理中";
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_exchange_record, parent, false);
        }
        ExchangeRecord record = records.get(position);
        ((TextView) convertView.findViewById(ViewIds.tv_gift_name)).setText(record.name);
        ((TextView) convertView.findViewById(ViewIds.tv_hulu_comsume)).setText("消耗 " + record.credits);
        ((TextView) convertView.findViewById(ViewIds.tv_handle_status)).setText(statusText(record.status));
        ((TextView) convertView.findViewById(ViewIds.tv_time)).setText(DateFormat.format("yyyy-MM-dd", record.createTime));
        return convertView;
    }
}
