/*
 * The back button and the right-hand text share onClick. Only the right-hand text sets a result
 * before the screen closes, so backing out leaves the default canceled result with no data.
 */
package com.welvavan.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;

/**
 * Edits a room's description, given under "desc". Done returns it with result 257 under
 * "chat_desc_result"; back returns nothing.
 */
public class ChatDescEditActivity extends BaseActivity implements View.OnClickListener {
    private EditText descInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_desc_edit);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        titleBar.setRightLayout(R.layout.layout_chat_head_right);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText("聊天室简介");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(this);
        TextView rightText = (TextView) titleBar.findViewById(R.id.chat_right);
        rightText.setText("完成");
        rightText.setOnClickListener(this);

        descInput = (EditText) findViewById(R.id.content_text);
        String desc = getIntent().getStringExtra("desc");
        // Skipped when the activity is being recreated, so the restored text the user typed is not
        // overwritten by the original extra.
        if (savedInstanceState == null && desc != null) {
            descInput.setText(desc);
            // Puts the cursor at the end of the given text.
            descInput.setSelection(descInput.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_right) {
            Intent intent = new Intent();
            // Trimmed, so a description of only spaces comes back as an empty string.
            intent.putExtra("chat_desc_result", descInput.getText().toString().trim());
            setResult(257, intent);
        }
        // Reached for both buttons, so each of them closes the screen.
        finish();
    }
}
