/*
 * The edited values live in package-private fields that the gender and birthday listeners write
 * directly, while avatarPath holds a cropped image still to be uploaded. Every tap goes through
 * one ProfileEditClickListener, which hands the view id to onItemClick. Saving takes two requests
 * that share this activity as their listener: the ImageUploader's answer, tagged type 1, arrives
 * in onTaskComplete and only then sends the ProfileEditRequest, whose own answer toasts,
 * broadcasts the profile change and closes the screen.
 */
package com.welvavan.ui.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.net.upload.ImageUploader;
import com.welvavan.request.profile.ProfileEditRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.ui.crop.CropImageActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.BirthdayPickerDialog;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Edits the user's profile (the "profileInfo" extra): a new avatar, picked and cropped, the gender
 * and the birthday. Saving uploads the avatar first, then sends what changed. The photo wall is
 * edited on its own screen.
 */
public class ProfileEditActivity extends HTBaseActivity {
    /**
     * Request code for the system picker; onActivityResult passes it on to PhotoPickerUtils.
     */
    private static final int REQUEST_AVATAR = 1;

    private ProfileInfo profileInfo;
    private NetImageView avatarView;
    TextView genderText;
    TextView birthdayText;
    private final ImageUploader uploader = new ImageUploader();
    final SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private String avatarPath;
    /**
     * Starts as the loaded profile's gender and is compared with it on save, so an unchanged
     * gender is left out of the request; the value 1 gets the same label as menu item 1.
     */
    int gender;
    /**
     * Zero means no birthday was picked on this screen: the picker then opens at its default date,
     * and save sends the zero as it is.
     */
    long birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_profile_edit);
        setHeaderTitle(getString(R.string.profile_edit));
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        // The extra has to be present, because the following lines read it without a null check.
        profileInfo = (ProfileInfo) getIntent().getSerializableExtra("profileInfo");
        gender = profileInfo.getGender();
        avatarView = (NetImageView) findViewById(ViewIds.avatar);
        avatarView.loadImage(profileInfo.getAvatar());
        ((TextView) findViewById(ViewIds.tv_nick)).setText(profileInfo.getNick());
        genderText = (TextView) findViewById(ViewIds.profile_sex_desc);
        genderText.setText(gender == 1 ? "女" : "男");
        birthdayText = (TextView) findViewById(ViewIds.profile_birthday_desc);
        // A hint is only visible while the label has no text, so the age disappears once a
        // birthday is picked.
        birthdayText.setHint("年龄 " + profileInfo.getAge());

        // onTaskComplete treats a successful answer of type 1 as the avatar upload and any other
        // successful answer as the edit.
        uploader.setRequestType(1);
        uploader.setListener(this);
        View.OnClickListener clickListener = new ProfileEditClickListener(this);
        avatarView.setOnClickListener(clickListener);
        findViewById(ViewIds.profile_sex_layout).setOnClickListener(clickListener);
        findViewById(ViewIds.profile_birthday_layout).setOnClickListener(clickListener);
        findViewById(ViewIds.ly_photo).setOnClickListener(clickListener);
        findViewById(ViewIds.tv_submit).setOnClickListener(clickListener);
    }

    void onItemClick(int id) {
        if (id == ViewIds.avatar) {
            // Any app that offers an image can answer; its result comes back under REQUEST_AVATAR.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_AVATAR);
        } else if (id == ViewIds.profile_sex_layout) {
            showGenderMenu();
        } else if (id == ViewIds.profile_birthday_layout) {
            showBirthdayPicker();
        } else if (id == ViewIds.ly_photo) {
            AppNavigator.openUploadPhoto(this, profileInfo, false);
        } else if (id == ViewIds.tv_submit) {
            save();
        }
    }

    private void showGenderMenu() {
        // The item values 1 and 2 are the codes that the select listener stores in gender.
        List<DialogItem> genders = new ArrayList<DialogItem>();
        genders.add(new DialogItem("女", 1));
        genders.add(new DialogItem("男", 2));
        final CloudDownloadMenu menu = new CloudDownloadMenu(this, "选择性别", genders);
        menu.setOnItemSelectListener(new ProfileGenderSelectListener(this, menu));
        menu.show();
    }

    /**
     * Starts at the birthday chosen here, or at 1995-01-01.
     */
    private void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        // Only the date is set; the time of day stays at now, which does not matter because only
        // the date fields go to the picker.
        calendar.set(1995, Calendar.JANUARY, 1);
        if (birthday != 0) {
            calendar.setTimeInMillis(birthday);
        }
        final BirthdayPickerDialog picker = new BirthdayPickerDialog(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setMinYear(1920);
        picker.setMaxYear(2010);
        View pickerView = picker.createView(this);
        ((TextView) pickerView.findViewById(ViewIds.tv_title)).setText("修改生日");
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(pickerView, 0, 0, 0, 0);
        dialog.show();
        // The confirm listener has to dismiss this dialog, so it is built after the dialog exists.
        pickerView.findViewById(ViewIds.tv_confirm).setOnClickListener(new ProfileBirthdayConfirmListener(this, dialog, picker));
    }

    /**
     * A new avatar is uploaded first; its answer sends the edit.
     */
    void save() {
        if (avatarPath != null) {
            uploader.setFilePath(avatarPath);
            uploader.execute();
        } else {
            // With no new avatar, a null avatar id goes straight into the edit.
            sendEdit(null);
        }
    }

    private void sendEdit(String avatarFid) {
        ProfileEditRequest request = new ProfileEditRequest();
        request.setAvatar(avatarFid);
        if (gender != profileInfo.getGender()) {
            request.setGender(gender);
        }
        request.setBirthday(birthday);
        request.setListener(this);
        request.execute();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        // A failed answer of either kind only shows the error and leaves the screen open;
        // avatarPath is cleared only after an upload succeeds.
        if (event.getStatus() != 1) {
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        } else if (event.getRequestType() == 1) {
            avatarPath = null;
            sendEdit(((HTUploadInfo) event.getData()).getFid());
        } else {
            AppNavigator.showSuccessToast(this, "保存成功");
            // Screens that listen for profile changes reload; the exchange submit screen sends the
            // same broadcast.
            ReceiverRegistry.sendProfileBroadcast();
            finish();
        }
    }

    /**
     * A picked picture goes to the crop step first; the cropped one becomes the new avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and the crop screen come through here; a path replaces the
        // avatar only when it names an existing file.
        String path = PhotoPickerUtils.parseResult(resultCode, requestCode, data, this, CropImageActivity.class, null, true);
        if (path != null && UtilsFile.exists(path)) {
            avatarPath = path;
            // Only a local preview; the server copy changes on save.
            avatarView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
