/*
 * Shows a web page in a WebView, with the header, loading indicator and back key coming from
 * HTBaseActivity. onCreate reads the extras, turns on JavaScript and DOM storage, sets the
 * view-port mode, and attaches a video-capable chrome client and a page client. It then loads the
 * url with the loading indicator on until the page finishes. Back leaves fullscreen video first,
 * then walks back through page history, and only then closes the screen.
 */
package com.welvavan.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.webview.VideoEnabledWebChromeClient;
import com.welvavan.framework.base.webview.VideoEnabledWebView;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

/**
 * 类说明：网页页面。extra：url 网址，title 标题，UseWideView 按网页宽度排版，flag 打开方式
 */
public class WapActivity extends HTBaseActivity {
	/** 从应用外打开（新任务）：退出网页时回到首页 */
	public static final int DEFAULT_FLAG = 1;
	/** 从发现页的动漫入口打开 */
	public static final int FLAG_CARTOON = 2;

	private WebView webView;
	private VideoEnabledWebChromeClient chromeClient;
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_webview);

		Intent intent = getIntent();
		// A missing flag reads as 0, which matches neither constant.
		flag = intent.getIntExtra("flag", 0);
		setHeaderTitle(intent.getStringExtra("title"));

		webView = (WebView) findViewById(ViewIds.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Wide view port and overview mode are set together: both are on with UseWideView and both
		// off without it.
		boolean wide = intent.getBooleanExtra("UseWideView", false);
		settings.setUseWideViewPort(wide);
		settings.setLoadWithOverviewMode(wide);

		// The layout's webview must be a VideoEnabledWebView, or this cast fails.
		chromeClient = new VideoEnabledWebChromeClient(findViewById(ViewIds.nonVideoLayout),
						(ViewGroup) findViewById(ViewIds.videoLayout), null, (VideoEnabledWebView) webView);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(new WapViewClient(this));

		setLoading(true);
		webView.loadUrl(intent.getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		// Back first leaves a fullscreen video, then walks back through the page's history.
		if (chromeClient.onBackPressed()) {
			return;
		}
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		// Only a page opened with DEFAULT_FLAG opens home before finishing.
		if (flag == DEFAULT_FLAG) {
			AppNavigator.openHome(this);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * 链接在本页打开；页面加载完隐藏等待框
	 */
	private static final class WapViewClient extends WebViewClient {
		private final WapActivity activity;

		WapViewClient(WapActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			activity.setLoading(false);
		}
	}
}
