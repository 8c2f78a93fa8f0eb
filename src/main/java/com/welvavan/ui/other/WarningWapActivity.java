/*
 * Shows a web page through WapActivity and only replaces the header title once the base setup has
 * run.
 */
package com.welvavan.ui.other;

import android.os.Bundle;

import com.welvavan.ui.base.WapActivity;

/**
 * 提示网页：extra url 网址，标题固定为"温馨提示"
 */
public class WarningWapActivity extends WapActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle("温馨提示");
	}
}
