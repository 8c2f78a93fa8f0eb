/*
 * Crop screen that decodes the source image when it is created and lets the user select a region
 * in a CropImageView. When OK is pressed, it writes that region to the output path. Every exit
 * sets a result before finishing.
 */
package com.welvavan.ui.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.welvavan.framework.LayoutIds;
import com.welvavan.framework.ViewIds;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.framework.base.widget.cropimage.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类说明：裁剪图片。extra PhotoPickerUtils.EXTRA_PATH 为原图路径，EXTRA_OUTPUT 为裁剪结果（PNG）的
 * 保存路径；保存成功后以 RESULT_OK 返回，结果的 EXTRA_OUTPUT 为保存路径。取消、原图读不出或保存失败时
 * 以 RESULT_CANCELED 返回。
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
	/**
	 * This is assigned only when the source decodes, which is also the only path that wires the
	 * buttons, so onClick never sees it null.
	 */
	private CropImageView cropView;
	private String outputPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_crop);

		outputPath = getIntent().getStringExtra(PhotoPickerUtils.EXTRA_OUTPUT);
		Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(PhotoPickerUtils.EXTRA_PATH));
		// An unreadable source or an absent output path ends the screen before any view is wired.
		if (bitmap == null || outputPath == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		cropView = (CropImageView) findViewById(ViewIds.crop_image);
		cropView.setCropBitmap(bitmap);
		findViewById(ViewIds.btn_ok).setOnClickListener(this);
		findViewById(ViewIds.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Because of &&, save runs only for OK, and a failed save falls into the cancel branch
		// just like the cancel button.
		if (v.getId() == ViewIds.btn_ok && save(cropView.getCropBitmap())) {
			Intent data = new Intent();
			data.putExtra(PhotoPickerUtils.EXTRA_OUTPUT, outputPath);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private boolean save(Bitmap bitmap) {
		try (FileOutputStream out = new FileOutputStream(outputPath)) {
			// Quality 100 has no effect on lossless PNG; a false return from compress is passed up
			// as a failed save.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Logger.error(this, "crop save failed %s", e.getMessage());
			return false;
		}
	}
}
