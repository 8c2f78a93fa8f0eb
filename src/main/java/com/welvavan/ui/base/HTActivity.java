package com.welvavan.ui.base;

import android.support.v4.app.FragmentActivity;

/**
 * 类说明：应用内所有页面的基类
 */
public class HTActivity extends FragmentActivity {
}
