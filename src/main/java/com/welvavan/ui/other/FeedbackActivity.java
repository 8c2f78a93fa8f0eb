/*
 * Sends a user feedback message. The header's right button acts as submit: onClick checks the text
 * and fills the single FeedbackRequest created with the activity. onTaskComplete closes the screen
 * on success, or shows the server's message on failure.
 */
package com.welvavan.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.welvavan.AppNavigator;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.other.FeedbackRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * 意见反馈：选择问题或建议，填写内容后提交；提交成功后关闭
 */
public class FeedbackActivity extends HTBaseActivity implements View.OnClickListener {

	private RadioGroup typeRadios;
	private EditText contentText;
	/**
	 * One request object is reused for every submission; its listener is set once in onCreate.
	 */
	private final FeedbackRequest feedbackRequest = new FeedbackRequest();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_catetory_feedback);
		setHeaderTitle("意见反馈");

		typeRadios = (RadioGroup) findViewById(ViewIds.bug_radios);
		contentText = (EditText) findViewById(ViewIds.content_text);
		headerRight.setVisibility(View.VISIBLE);
		headerRight.setText("提交");
		headerRight.setOnClickListener(this);
		feedbackRequest.setListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = contentText.getText().toString().trim();
		// Text made only of whitespace trims to empty and is refused before any request.
		if (content.length() == 0) {
			AppNavigator.showErrorToast(this, "请填写反馈内容");
			return;
		}
		// Type 1 when the bug radio is checked, otherwise 2, including when nothing is checked and
		// the id is -1.
		feedbackRequest.setType(typeRadios.getCheckedRadioButtonId() == ViewIds.bug ? 1 : 2);
		feedbackRequest.setContent(content);
		feedbackRequest.execute();
	}

	@Override
	public void onTaskComplete(TaskEvent event) {
		super.onTaskComplete(event);
		if (event.getStatus() == 1) {
			AppNavigator.showSuccessToast(this, "反馈成功，谢谢！");
			finish();
		} else {
			AppNavigator.showErrorToast(this, event.getErrorMessage());
		}
	}
}
