/*
 * Maps a list-row click to an item index for HTBaseTableActivity.loadPage.
 */
package com.welvavan.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 表格行点击：去掉列表头后的行号交给 loadPage；点在列表头或列表尾上不处理
 */
class TableItemClickListener implements AdapterView.OnItemClickListener {
	private final HTBaseTableActivity activity;

	TableItemClickListener(HTBaseTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with one header, position 3 gives index 2. Position 0 gives -1 and is
		// skipped, as is any index at or past items.size().
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index >= 0 && index < activity.items.size()) {
			activity.loadPage(index);
		}
	}
}
