/*
 * One grid row of up to four articles, filled left to right by NestGridAdapter.setItems; slots
 * past the end of the list stay null, and getView hides them.
 */
package com.welvavan.ui.area.nest;

import com.welvavan.module.area.nest.ArticleItem;

final class NestGridRow {
    ArticleItem first;
    ArticleItem second;
    ArticleItem third;
    ArticleItem fourth;
    
    final NestGridAdapter adapter;
    
    NestGridRow(NestGridAdapter adapter) {
        this.adapter = adapter;
    }
}
