/*
 * Shows the password step of chat-room creation: a title bar with back and finish actions, and two
 * password fields. The back and finish click handlers and the text watcher are separate classes
 * that receive this activity and read its fields.
 */
package com.welvavan.ui.chat;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;

public class ChatPwdActivity extends BaseActivity {
    private TitleBar titleBar;

    EditText pwdInput;
    EditText pwdConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pwd);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        titleBar.setRightLayout(R.layout.layout_chat_head_right);

        ((TextView) titleBar.findViewById(R.id.header_title)).setText("创建聊天室");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new PwdBackClickListener(this));

        TextView tvRight = (TextView) titleBar.findViewById(R.id.chat_right);
        tvRight.setText("完成");
        tvRight.setOnClickListener(new PwdFinishClickListener(this));

        pwdInput = (EditText) findViewById(R.id.pwd_input);
        pwdConfirm = (EditText) findViewById(R.id.pwd_confirm);
        // Only the first field gets a text watcher; the confirmation field has none.
        pwdInput.addTextChangedListener(new PwdTextWatcher(this));
    }
}
