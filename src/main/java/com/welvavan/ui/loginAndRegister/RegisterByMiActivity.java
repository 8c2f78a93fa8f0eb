/*
 * Completes sign-up for a Xiaomi account. onCreate reads the uid and the suggested nickname from
 * the intent. submit checks the nickname and the gender held in registerInfo, then sends them with
 * the uid through a RegisterLoader. onTaskComplete installs the returned session. On success the
 * result is set to RESULT_OK at once, but the screen stays open on the confirm panel until
 * finishRegister ends it.
 */
package com.welvavan.ui.loginAndRegister;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.login.RegisterLoader;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a user for a Xiaomi account that no user is bound to yet (extras "miUid" and
 * "miNick"): the nickname starts as the Xiaomi one, and a gender must be chosen. The new user is
 * logged in; the done button then ends the screen, which reports RESULT_OK.
 */
public class RegisterByMiActivity extends HTBaseActivity {

    /**
     * Only the nickname and gender are used here; a gender of 0 means none is picked yet.
     */
    final RegisterInfo registerInfo = new RegisterInfo();
    private long miUid;
    private EditText nickEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_registermi);
        setHeaderTitle("注册");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        // A missing extra gives uid 0, which is still sent as is.
        miUid = getIntent().getLongExtra("miUid", 0);
        nickEdit = (EditText) findViewById(ViewIds.et_nickname);
        // A null miNick leaves the field empty, which then fails the 2-character check.
        nickEdit.setText(getIntent().getStringExtra("miNick"));

        findViewById(ViewIds.login_page).setOnClickListener(new RegisterByMiHelpListener(this));
        findViewById(ViewIds.tv_submit).setOnClickListener(new RegisterByMiSubmitListener(this));
        findViewById(ViewIds.done).setOnClickListener(new RegisterByMiDoneListener(this));

        List<DialogItem> genders = new ArrayList<DialogItem>();
        genders.add(new DialogItem("女", 1));
        genders.add(new DialogItem("男", 2));
        CloudDownloadMenu genderMenu = new CloudDownloadMenu(this, "选择性别", genders);
        genderMenu.setOnItemSelectListener(new RegisterByMiGenderSelectListener(this,
                (TextView) findViewById(ViewIds.profile_sex_desc), (ImageView) findViewById(ViewIds.avatar), genderMenu));
        findViewById(ViewIds.profile_sex_layout).setOnClickListener(new ShowRegisterByMiGenderDialogListener(this, genderMenu));
    }

    /**
     * Registers with the nickname (2 to 8 characters) once a gender is chosen.
     */
    void submit() {
        String nick = nickEdit.getText().toString().trim();
        // Same trimmed 2 to 8 rule as the mail registration, so "小米" with 2 chars passes.
        if (nick.length() < 2 || nick.length() > 8) {
            AppNavigator.showErrorToast(this, "昵称需要2到8个字符");
        } else if (registerInfo.getGender() == 0) {
            AppNavigator.showErrorToast(this, "请选择性别");
        } else {
            registerInfo.setNick(nick);
            // Unlike the mail registration there is no birthday, password or retry button: a
            // failed request only shows a toast, and the user taps submit again.
            RegisterLoader loader = new RegisterLoader();
            loader.setUid(miUid);
            loader.setNick(nick);
            loader.setGender(registerInfo.getGender());
            loader.setListener(this);
            loader.execute();
        }
    }

    /**
     * Reached from the done button after a successful registration; the caller receives the
     * RESULT_OK set earlier.
     */
    void finishRegister() {
        finish();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        if (event.getStatus() == 1) {
            UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
            ReceiverRegistry.sendLoginBroadcast();
            ReceiverRegistry.sendProfileBroadcast();
            // The result is set before the panels switch, so leaving with the back key still
            // reports success.
            setResult(Activity.RESULT_OK);
            // Hides the submit area and shows the confirmation, so the submit button can no longer
            // be pressed.
            findViewById(ViewIds.rly_submit).setVisibility(View.GONE);
            findViewById(ViewIds.ly_confirm).setVisibility(View.VISIBLE);
        } else {
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
