package com.welvavan.ui.tools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvavan.framework.base.utils.BitmapUtils;
import com.welvavan.framework.base.widget.cropimage.CropImageView;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ScreenshotStore;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.dialog.ShareDialog;

import java.io.File;
import java.util.Calendar;

public class ScreenEditActivity extends FloatActivity {

	/**
	 * True for a fresh capture. The first save moves it to a timestamped file and clears this
	 * flag, so later saves overwrite that file.
	 */
	boolean isNew = false;

	String sourcePath = null;

	String topText = null;

	CropImageView cropView = null;

	// 响应用户点击事件
	private View.OnClickListener clickListener = new ScreenEditClickListener(this);

	// 保存裁剪后的图像及其小图标, share为true时弹出分享
	void saveImage(boolean share) {
		Bitmap bitmap = cropView.getCropBitmap();
		String path;
		if (isNew) {
			// The file name is epoch seconds, e.g. 1700000000123 ms gives "1700000000.png".
			path = UtilsFile.getScreenPath(Calendar.getInstance().getTimeInMillis() / 1000L + ".png");
			ScreenshotStore.getInstance().addScreenshot(topText, path);
			// The source file is deleted after the new path is registered. The bitmap was already
			// taken from cropView above.
			UtilsFile.deleteFile(sourcePath);
			isNew = false;
			sourcePath = path;
		} else {
			path = sourcePath;
		}
		BitmapUtils.saveBitmap(bitmap, path);
		// The thumbnail name is the file name plus "ico", e.g. "/a/b/1700000000.png" gives
		// getThumbPath("1700000000.png") + "ico".
		String iconPath = UtilsFile.getThumbPath(path.substring(
				path.lastIndexOf(File.separatorChar) + 1, path.length())) + "ico";
		BitmapUtils.saveBitmap(BitmapUtils.scaleBitmap(bitmap, 64, 64), iconPath);
		if (share) {
			new ShareDialog(this, new ScreenEditShareCallback(this, path));
		}
	}

	public static void start(Activity act, String path) {
		Intent intent = new Intent(act, ScreenEditActivity.class);
		intent.putExtra("new", false);
		intent.putExtra("rot", 0);
		intent.putExtra("src", path);
		act.startActivity(intent);

		// Started from inside the app, so closing the editor does not return to the float window.
		markSelfActivity();
	}

	public static void startNew(String path, String topText, int rot,
			Context cxt) {
		Intent intent = new Intent();
		intent.putExtra("new", true);
		intent.putExtra("src", path);
		intent.putExtra("top", topText);
		intent.putExtra("rot", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(cxt, ScreenEditActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed here because cxt may not be an Activity.
		cxt.startActivity(intent);

		// Started from the float window, so closing the editor returns to it.
		markFloatActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_screenedit);

		Intent data = getIntent();
		Bundle bundle = data.getExtras();
		// Both start methods always put extras, so getExtras() returns a bundle here.
		isNew = bundle.getBoolean("new");
		sourcePath = bundle.getString("src");
		topText = bundle.getString("top");

		findViewById(ViewIds.ScreenEditCloseButton).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenEditSaveButton).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenEditShareButton).setOnClickListener(
				clickListener);

		cropView = (CropImageView) findViewById(ViewIds.ScreenEditCropImage);
		Bitmap bitmap = BitmapUtils.loadBitmap(sourcePath);
		// If loading fails, the view keeps its layout size and gets no bitmap.
		if (bitmap != null) {
			cropView.setCropBitmap(bitmap);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView
					.getLayoutParams();
			// Shown at 70% of the bitmap size with integer math, e.g. 1080x1920 becomes 756x1344.
			params.width = bitmap.getWidth() * 7 / 10;
			params.height = bitmap.getHeight() * 7 / 10;
			cropView.setLayoutParams(params);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
