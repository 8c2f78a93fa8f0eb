package com.welvavan.ui.tools.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.AppConstants;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.UtilsFile;

public class QZoneTailActivity extends FloatActivity implements View.OnClickListener {

    EditText inputEdit = null;

    private TextWatcher textWatcher = new InputWatchListener(this);

    // 按下取消按钮
    DialogInterface.OnClickListener cancelListener = new DismissClickListener(this);

    // 按下重置按钮
    DialogInterface.OnClickListener dismissListener = new ResetClickListener(this);

    // 按下确定修改按钮
    DialogInterface.OnClickListener modifyListener = new RenameClickListener(this);

   @Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   
       setContentView(LayoutIds.activity_qzonetail);
		
       findViewById(ViewIds.QZoneLayoutCloseButton).setOnClickListener(this);
       findViewById(ViewIds.QZoneLayoutChangeButton).setOnClickListener(this);
       findViewById(ViewIds.QZoneLayoutRecoverButton).setOnClickListener(this);
       
       inputEdit = (EditText)findViewById(ViewIds.QZoneLayoutChangeEdit);
       inputEdit.addTextChangedListener(textWatcher);
       
       // The recover button is enabled only if the backup file exists when the screen is created,
       // and it is not checked again later.
       boolean enable = UtilsFile.exists("/system/build_back.bak");
       findViewById(ViewIds.QZoneLayoutRecoverButton).setEnabled(enable);
       
       // Manufacturer and model are joined with no separator, e.g. "ABC" and "123" show as
       // "ABC123".
       String myDevice = ProgressFormatter.colorText("#cc3300", Build.MANUFACTURER+Build.MODEL, true);
       ((TextView)findViewById(ViewIds.QZoneLayoutMyDevice)).setText(Html.fromHtml("当前：" + myDevice));
           
       // Marked after setup, so closing this screen returns to the float window.
       markFloatActivity();
   }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		int vId = view.getId();
		if (vId == ViewIds.QZoneLayoutCloseButton) {
			closeActivity();
		}
		else if (vId == ViewIds.QZoneLayoutChangeButton) {
			showConfirmDialog(true);
		}
		else if (vId == ViewIds.QZoneLayoutRecoverButton) {
			showConfirmDialog(false);
		}
	}
    
	// 显示操作确认对话框
	private void showConfirmDialog(boolean modify)
	{
        String cc = "取消";
        String tt = "提示";
        String ss = "";
        if (modify) {
        	// The click is recorded when the dialog opens, before the user confirms or cancels.
        	AppConstants.getInstance().onQZoneChangeClick();
            ss = "修改成功后会“" + ProgressFormatter.
            		colorText("#cc3300", "自动重启手机", true) + "”, 是否继续修改？";
        }
        else {
        	AppConstants.getInstance().onQZoneRecoverClick();
            ss = "恢复成功后会“" + ProgressFormatter.
            		colorText("#cc3300", "自动重启手机", true) + "”, 是否继续修改？";
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(tt);
    	builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage(Html.fromHtml(ss));
        // The positive slot holds cancel and the negative slot holds the confirming action, so the
        // daemon request is sent only from the negative button.
        builder.setPositiveButton(cc, cancelListener);
        if (modify) {
        	builder.setNegativeButton("修改", modifyListener);
        }
        else {
        	builder.setNegativeButton("恢复", dismissListener);
        }
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.show();
	}
}
