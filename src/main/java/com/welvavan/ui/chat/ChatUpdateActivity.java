/*
 * Edits an existing chat room that arrives as a ChatRoomDetail. It prefills the icon, name and
 * description, and it collects a new description, notice, password or cropped icon from child
 * activities in onActivityResult. The ImageUploader reports back through the TaskListener methods
 * under request type 1. A successful upload writes the returned URL into chatDetail and then calls
 * ChatRoomManager.updateRoom with the current name, descResult and the device location. Only
 * chatDetail and noticeInfo are kept across recreation; descResult, password, the notice fields
 * and the edit flags start over.
 */
package com.welvavan.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.LocationHelper;
import com.welvavan.LocationInfo;
import com.welvavan.LocationProvider;
import com.welvavan.R;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.BitmapUtils;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.utils.KeyboardUtils;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.framework.base.widget.dialog.LoadingDialog;
import com.welvavan.framework.base.widget.roundedImageView.RoundedImageView;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.net.upload.ImageUploader;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.chat.ChatNoticeInfo;
import com.welvavan.module.chat.ChatNoticeItem;
import com.welvavan.module.chat.ChatRoomDetail;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.crop.CropImageActivity;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.textview.EmojiTextView;

import java.util.ArrayList;
import java.util.List;

public class ChatUpdateActivity extends BaseActivity implements TaskListener {

    private TitleBar titleBar;
    private RoundedImageView avatarView;
    private View uploadIconView;

    EditText nameEdit;
    private EmojiTextView descText;
    EmojiTextView welcomeText;
    private EmojiTextView pwdText;

    private View descArrow;
    private View welcomeArrow;
    private View pwdArrow;

    LoadingDialog progressDialog;

    /**
     * Tagged with request type 1 in onCreate; the task callbacks below act only on that type.
     */
    ImageUploader imageUploader = new ImageUploader();

    ChatRoomDetail chatDetail;
    ChatNoticeInfo noticeInfo;
    /**
     * Images from every returned notice are appended here and the list is never cleared, so
     * repeated notice edits accumulate.
     */
    private List<String> noticeImages = new ArrayList<String>();
    String descResult;
    /**
     * True only when the last notice result was added to an empty notice list rather than
     * replacing the first item.
     */
    boolean noticeAdded = false;
    boolean noticeUpdated = false;
    boolean iconChanged = false;
    boolean descEdited = false;
    boolean welcomeEdited = false;
    private String noticeTitle;
    private String noticeContent;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before requestRoomMembers is sent below, so the reply has a receiver.
        EventNotifyCenter.add(GameListEvent.class, chatInfoCallback);
        setContentView(R.layout.activity_chat_create);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        titleBar.setRightLayout(R.layout.layout_chat_head_right);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText("更新聊天室");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new UpdateBackClickListener(this));

        TextView rightText = (TextView) titleBar.findViewById(R.id.chat_right);
        rightText.setText("提交");
        rightText.setOnClickListener(new SubmitClickListener(this));

        avatarView = (RoundedImageView) findViewById(R.id.portrait);
        uploadIconView = findViewById(R.id.upload_icon);
        uploadIconView.setOnClickListener(iconClickListener);
        avatarView.setOnClickListener(iconClickListener);

        nameEdit = (EditText) findViewById(R.id.name_input);
        descArrow = findViewById(R.id.desc_input_arrow);
        welcomeArrow = findViewById(R.id.welcom_input_arrow);
        pwdArrow = findViewById(R.id.pwd_input_arrow);

        descText = (EmojiTextView) findViewById(R.id.desc);
        welcomeText = (EmojiTextView) findViewById(R.id.welcome);
        pwdText = (EmojiTextView) findViewById(R.id.pwd);

        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        ((View) descArrow.getParent()).setOnClickListener(new DescClickListener(this));

        ((View) welcomeArrow.getParent()).setOnClickListener(new WelcomeClickListener(this));

        ((View) pwdArrow.getParent()).setOnClickListener(new PasswordClickListener(this));

        ((View) pwdArrow.getParent()).setVisibility(View.GONE);

        progressDialog = new LoadingDialog(this);
        imageUploader.setRequestType(1);
        imageUploader.setListener(this);

        // After recreation the data is taken from the Bundle and the member request is not
        // repeated, so no loading dialog is shown.
        if (savedInstanceState != null) {
            chatDetail = savedInstanceState.getParcelable("update_chat_info");
            noticeInfo = savedInstanceState.getParcelable("chat_notice_info");
        } else {
            chatDetail = getIntent().getParcelableExtra("update_chat_info");
            // The loading dialog is shown and the member request sent only when an update target
            // was passed in.
            if (chatDetail != null) {
                progressDialog.show(this, "获取数据中...");
                ChatRoomManager.getInstance().requestRoomMembers(chatDetail.chatDetailInfo.chatId);
            }
        }

        // Skipped when no ChatRoomDetail came in, leaving the form empty.
        if (chatDetail != null) {
            avatarView.setImageUrl(chatDetail.chatDetailInfo.icon, ImageConfig.getInstance().getImageLoader());
            descText.setEmojiText("简介：" + chatDetail.chatDetailInfo.chatDesc);
            nameEdit.setText(chatDetail.chatDetailInfo.name);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the screen loses focus, e.g. when a child editor is
        // opened.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(chatInfoCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("update_chat_info", chatDetail);
        outState.putParcelable("chat_notice_info", noticeInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // descResult is kept even when empty, but the label changes only for a non-empty
        // description; that value is what updateRoom later receives.
        if (requestCode == 256 && resultCode == 257) {
            descResult = data.getStringExtra("chat_desc_result");
            if (!CollectionUtils.isEmpty(descResult)) {
                descText.setEmojiText("简介：" + descResult);
            }
        }

        if (requestCode == 258 && resultCode == 259) {
            ChatNoticeItem noticeItem = data.getParcelableExtra("notice_item");
            // Only one notice is tracked: an empty list gets the item added at index 0, otherwise
            // index 0 is overwritten.
            if (noticeInfo.noticeInfoList.size() == 0) {
                noticeAdded = true;
                noticeInfo.noticeInfoList.add(noticeItem);
            } else {
                noticeAdded = false;
                noticeInfo.noticeInfoList.set(0, noticeItem);
            }
            noticeTitle = noticeItem.title;
            noticeContent = noticeItem.notice;
            List<String> imageList = noticeItem.imageList;
            if (!CollectionUtils.isEmpty(imageList)) {
                noticeImages.addAll(imageList);
            }
            // A notice without a title still updates noticeInfo and sets noticeUpdated, but leaves
            // the label unchanged.
            if (!CollectionUtils.isEmpty(noticeTitle)) {
                welcomeText.setEmojiText("公告：" + noticeTitle);
            }
            noticeUpdated = true;
        }
        if (requestCode == 260 && resultCode == 261) {
            password = data.getStringExtra("password");
            // The screen shows a fixed mask instead of the password itself.
            if (!CollectionUtils.isEmpty(password)) {
                pwdText.setEmojiText("密码：******");
            }
        }

        // Any RESULT_OK result, whatever its request code, is handed to PhotoPickerUtils to be
        // resolved into a cropped image path.
        if (resultCode == Activity.RESULT_OK) {
            // the result code is passed before the request code
            String path = PhotoPickerUtils.parseResult(resultCode, requestCode, data, this, CropImageActivity.class, null, true);
            // Only an existing file marks the icon as changed and becomes the upload path; the
            // upload itself is not started here.
            if (UtilsFile.exists(path)) {
                iconChanged = true;
                Logger.debug(this, "crop image path %s", path);
                imageUploader.setFilePath(path);

                Bitmap normalBitmap = BitmapFactory.decodeFile(path);
                if (normalBitmap != null) {
                    // The preview is scaled to 160×160. createScaledBitmap can return the same
                    // object when no scaling is needed, so the original is recycled only when a
                    // new bitmap was made.
                    Bitmap targetBitmap = Bitmap.createScaledBitmap(normalBitmap, 160, 160, true);
                    if (targetBitmap != normalBitmap) {
                        normalBitmap.recycle();
                    }
                    // The avatar shows a blurred copy of the scaled image with radius 5.0f; the
                    // file at path is what gets uploaded.
                    Bitmap blurBitmap = BitmapUtils.blur(targetBitmap, 5.0f);
                    targetBitmap.recycle();
                    avatarView.setImageBitmap(blurBitmap);
                }
            }
        }
    }

    private View.OnClickListener iconClickListener = new IconClickListener(this);

    private CallbackHandler chatInfoCallback = new ChatInfoCallback(this);

    @Override
    public final void onTaskStart(TaskEvent event) {
        event.getRequestType();
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        // request type 1 is the icon upload
        if (event.getRequestType() == 1) {
            // A failed icon upload shows a toast and closes the loading dialog; the room update is
            // not attempted.
            AppNavigator.showToast(this, "上传头像失败,请稍后重试");
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        if (event.getRequestType() == 1) {
            HTUploadInfo icon = (HTUploadInfo) event.getData();
            Logger.info(this, "succ to upload icon info %s", icon.toString());
            // The uploaded URL replaces the icon in chatDetail so that updateRoom sends the new
            // icon.
            chatDetail.chatDetailInfo.icon = icon.getUrl();
            LocationProvider locationProvider = LocationHelper.getInstance().getProvider();
            // Both coordinates stay 0 when no location provider is available.
            double lat = 0;
            double lon = 0;
            if (locationProvider != null) {
                LocationInfo info = locationProvider.getLocation();
                lat = info.latitude;
                lon = info.longitude;
            }
            // The longitude is passed before the latitude. The name is read from the edit field at
            // this moment, and descResult is null unless a description result came back during
            // this instance.
            ChatRoomManager.getInstance()
                .updateRoom(chatDetail.chatDetailInfo.chatId,
                   chatDetail.chatDetailInfo.icon,
                   nameEdit.getText().toString(),
                   descResult,
                   0,
                   1,
                   0,
                   0,
                   lon,
                   lat);
        }
    }
}
