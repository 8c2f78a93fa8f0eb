/*
 * Submit handler for the amount-and-reason dialog built by the detail activity. It checks the
 * reason text and the chosen amount, fills the activity's shared sendHuluRequest, executes it and
 * closes the dialog. A failed check shows an error toast and returns, leaving the dialog open for
 * correction.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.AppNavigator;

final class ReportSubmitListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final View contentView;
    final RadioGroup typeGroup;
    final EditText reasonText;
    final LinearLayout otherLayout;
    final CheckBox otherCheckBox;
    final TextView otherText;
    final AlertDialog dialog;

    ReportSubmitListener(TopicDetailActivity topicdetailactivity, View view, RadioGroup radiogroup, EditText edittext, LinearLayout linearlayout, CheckBox checkbox, TextView textview, 
            AlertDialog alertdialog) {
        activity = topicdetailactivity;
        contentView = view;
        typeGroup = radiogroup;
        reasonText = edittext;
        otherLayout = linearlayout;
        otherCheckBox = checkbox;
        otherText = textview;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        // A radio button must be checked: with none, the ID is -1, findViewById returns null and
        // reading its text at the count step throws.
        RadioButton radiobutton = (RadioButton)contentView.findViewById(typeGroup.getCheckedRadioButtonId());
        String s;
        // A null Editable is treated as an empty reason.
        if (reasonText.getText() == null)
            s = "";
        else
            s = reasonText.getText().toString();
        // Length is measured after trimming, so "  abcd  " counts 4 and is rejected; the untrimmed
        // text is what gets sent as the reason.
        if (s.trim().length() < 5) {
            AppNavigator.showErrorToast(activity, "\u7406\u7531\u4E0D\u80FD\u5C11\u4E8E5\u4E2A\u5B57\u7B26");
            return;
        }
        // The radio label is set as the default amount first, so the other-amount branch only has
        // to override it.
        activity.sendHuluRequest.setCount(String.valueOf(radiobutton.getText().toString()));
        // With the "other" row visible and ticked, its typed amount replaces the radio count, and
        // empty input aborts with a warning.
        if (otherLayout.getVisibility() == View.VISIBLE && otherCheckBox.isChecked()) {
            String s1 = otherText.getText().toString().trim();
            if (s1.length() > 0) {
                // The typed amount is passed on as text, with no numeric check here.
                activity.sendHuluRequest.setCount(s1);
            } else {
                AppNavigator.showErrorToast(activity, "\u4F60\u52FE\u9009\u4E86\'\u5176\u4ED6\u6570\u989D\'\uFF0C\u8BF7\u586B\u5165\u6B63\u786E\u6570\u5B57\uFF1B\u6216\u8005\u53BB\u6389\u52FE\u9009");
                return;
            }
        }
        activity.sendHuluRequest.setReason(s);
        activity.sendHuluRequest.execute();
        // Reached only when both checks pass, after execute has been called.
        dialog.dismiss();
    }
}
