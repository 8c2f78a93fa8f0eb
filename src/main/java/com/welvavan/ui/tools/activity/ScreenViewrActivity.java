package com.welvavan.ui.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvavan.framework.base.utils.BitmapUtils;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class ScreenViewrActivity extends FloatActivity {

	Activity activity = null;

	ViewPager pager = null;

	// 响应用户点击事件
	private View.OnClickListener clickListener = new ScreenViewClickListener(this);

	// 彩图列表
	List<ScreenImageView> imageViews = null;

	// ViewPager's adapter.
	private PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			// imageViews is filled in onCreate before the adapter is attached, so it is set by the
			// time this is called.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself, because instantiateItem returns the
			// ScreenImageView it adds.
			return (arg0 == arg1);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ScreenImageView obj = (ScreenImageView) object;
			// The bitmap is dropped when a page leaves the pager and reloaded in instantiateItem.
			// Only attached pages hold images.
			obj.clearImage();
			((ViewPager) container).removeView(obj);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ScreenImageView obj = imageViews.get(position);
			((ViewPager) container).addView(obj, 0);
			obj.loadImage();
			return obj;
		}
	};

	// 编辑当前图片
	void editCurrent() {
		// This viewer is finished and the editor is started from it, so closing the editor does
		// not come back here.
		activity.finish();
		int currentItem = pager.getCurrentItem();
		ScreenEditActivity.start(this, imageViews.get(currentItem).path);
	}

	// 分享当前图片
	void shareCurrent() {
		int currentItem = pager.getCurrentItem();
		String path = imageViews.get(currentItem).path;
		new ShareDialog(this, new ScreenViewShareCallback(this, path));
	}

	public static void start(Activity act, List<String> paths, int index) {
		Intent intent = new Intent(act, ScreenViewrActivity.class);
		intent.putExtra("cur", index);
		// Paths travel as keys "path0" to "pathN-1" with their count in "max", e.g. three paths
		// give max=3 and keys path0, path1, path2.
		intent.putExtra("max", paths.size());
		for (int n = 0; n < paths.size(); n++) {
			intent.putExtra("path" + n, paths.get(n));
		}
		act.startActivity(intent);

		markSelfActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_screenview);

		imageViews = new ArrayList<ScreenImageView>();

		Intent data = getIntent();
		Bundle bundle = data.getExtras();
		int current = bundle.getInt("cur");
		int maxSize = bundle.getInt("max");
		for (int n = 0; n < maxSize; n++) {
			String key = "path" + n;
			String value = bundle.getString(key);
			// Missing or empty entries are skipped, so later pages move down one index each.
			if (value == null || value.length() == 0)
				continue;
			imageViews.add(new ScreenImageView(activity, value));
		}
		
		// An index greater than the list size falls back to page 0.
		int curIndex = current > imageViews.size() ? 0 : current;

		pager = (ViewPager) findViewById(ViewIds.ScreenViewImagePager);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(curIndex);

		findViewById(ViewIds.ScreenViewEditButton).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenViewShardButton).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenViewCloseButton).setOnClickListener(
				clickListener);
	}

	class ScreenImageView extends LinearLayout {

		String path = null;

		private ImageView imageView = null;

		public ScreenImageView(Context cxt, String path) {
			super(cxt);

			LayoutInflater inflater = LayoutInflater.from(cxt);
			// Inflated with this as root, so the layout's views become children of this
			// LinearLayout.
			View view = inflater.inflate(LayoutIds.viewpage_screenimg, this);
			imageView = (ImageView) view.findViewById(ViewIds.ViewPageScreenImageView);

			this.path = path;
		}

		public final void clearImage() {
			imageView.setImageBitmap(null);
		}

		public final void loadImage() {
			imageView.setImageBitmap(BitmapUtils.loadBitmap(path));
		}
	}
}
