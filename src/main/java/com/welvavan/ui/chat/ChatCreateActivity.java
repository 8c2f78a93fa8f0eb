package com.welvavan.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;

/**
 * Creates a room on the room form: icon (required, uploaded first), name, description and
 * password. The room has no notice yet, so that row is hidden. The upload's completion creates the
 * room, and ChatInfoCallback closes the screen once it is created (792).
 */
public class ChatCreateActivity extends ChatUpdateActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.header_title)).setText("创建聊天室");
        TextView rightText = (TextView) findViewById(R.id.chat_right);
        rightText.setText("创建");
        rightText.setOnClickListener(this);
        ((View) findViewById(R.id.pwd_input_arrow).getParent()).setVisibility(View.VISIBLE);
        ((View) findViewById(R.id.welcom_input_arrow).getParent()).setVisibility(View.GONE);
        imageUploader.setListener(new CreateUploadListener(this));
    }

    @Override
    public void onClick(View v) {
        if (nameEdit.getText().toString().trim().length() == 0) {
            AppNavigator.showToast(this, "请输入聊天室名称");
            return;
        }
        if (!iconChanged) {
            AppNavigator.showToast(this, "请选择聊天室头像");
            return;
        }
        progressDialog.show(this, "创建中...");
        imageUploader.execute();
    }
}
