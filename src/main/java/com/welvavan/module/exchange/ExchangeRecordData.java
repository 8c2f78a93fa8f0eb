package com.welvavan.module.exchange;

import com.welvavan.data.profile.ExchangeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's exchange records. start is the offset after this page, so a reply with
 * start 0, or with records and start 20 or less, is a first page. An empty or failed later page
 * keeps the offset it asked for and is no first page.
 */
public class ExchangeRecordData {

    public int start;
    public List<ExchangeRecord> userCashList = new ArrayList<ExchangeRecord>();

    public boolean isRefresh() {
        return start == 0 || start <= 20 && !userCashList.isEmpty();
    }

    /**
     * Replaces the held records by the first page data.
     */
    public void mergeRefresh(ExchangeRecordData data) {
        start = data.start;
        userCashList = new ArrayList<ExchangeRecord>(data.userCashList);
    }

    /**
     * Appends the records of the following page data.
     */
    public void mergeLoadMore(ExchangeRecordData data) {
        start = data.start;
        userCashList.addAll(data.userCashList);
    }
}
