/*
 * Lets the user edit a chat notice's title, body and photos, then hands the edited notice back to
 * the calling screen. onCreate fills the title, body, remaining-character hint and photo wall from
 * the "notice_item" parcelable, taken from the intent or from saved state. Photos picked in
 * onActivityResult join the wall as local paths. uploadPhotoAt and onTaskComplete form a loop over
 * photoItems: each finished upload stores its url and fid and moves to the next index. When no
 * upload is started, the notice is rebuilt and returned with result code 259. The single uploader
 * keeps the current index between calls, so uploads run strictly one after another.
 */
package com.welvavan.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.KeyboardUtils;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.framework.base.widget.dialog.LoadingDialog;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.chat.ChatNoticeItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.net.upload.ImageUploader;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.ui.crop.CropImageActivity;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.emoInput.FacePanelView;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;

import java.util.ArrayList;
import java.util.List;

public class ChatNoticeEditActivity extends BaseActivity implements TaskListener {
    /**
     * Runs on the main looper; used to post the 100 ms delayed runnables after a panel is hidden.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private TitleBar titleBar;
    LoadingDialog progressDialog;

    EditText contentText;
    TextView hintText;
    EditText titleText;
    FacePanelView facePanel;
    PhotoWall photoWall;
    View photoLayout;

    private View emotionButton;
    private View photoButton;

    private ChatNoticeItem noticeItem;
    /**
     * Set to true whenever a picked image is added to the wall.
     */
    private boolean imageChanged = false;
    /**
     * Request type 1, set in onCreate, is what onTaskError and onTaskComplete check, so they react
     * only to these uploads.
     */
    protected ImageUploader uploader = new ImageUploader();
    /**
     * The uploader's index refers to positions in this list, not in the photo wall.
     */
    List<PhotoItem> photoItems = new ArrayList<>();

    private View.OnClickListener emotionClickListener = new EmotionClickListener(this);

    /**
     * Hides the keyboard and face panel at once, then runs FacePanelHiddenRunnable 100 ms later
     * through the main-looper handler.
     */
    static void hideFacePanel(ChatNoticeEditActivity activity) {
        KeyboardUtils.hideSoftInput(activity);
        activity.facePanel.setVisibility(View.GONE);
        activity.handler.postDelayed(new FacePanelHiddenRunnable(activity), 100L);
    }

    /**
     * Same pattern as hideFacePanel, but for the photo area, hiding the keyboard for contentText.
     */
    static void hidePhotoPanel(ChatNoticeEditActivity activity) {
        KeyboardUtils.hideSoftInput(activity, activity.contentText);
        activity.photoLayout.setVisibility(View.GONE);
        activity.handler.postDelayed(new PhotoPanelHiddenRunnable(activity), 100L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_notice_edit);

        progressDialog = new LoadingDialog(this);
        uploader.setRequestType(1);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayout(R.layout.layout_title_game_spec);
        titleBar.setRightLayout(R.layout.layout_chat_head_right);
        ((TextView) titleBar.findViewById(R.id.header_title)).setText("编辑公告");
        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new NoticeBackClickListener(this));

        TextView tvRight = (TextView) titleBar.findViewById(R.id.chat_right);
        tvRight.setText("完成");
        tvRight.setOnClickListener(new NoticeFinishClickListener(this));

        contentText = (EditText) findViewById(R.id.content_text);
        contentText.setOnTouchListener(new ContentTouchListener(this));
        titleText = (EditText) findViewById(R.id.title_Text);
        titleText.setOnTouchListener(new TitleTouchListener(this));
        hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setText("还可以输入400个字符");

        emotionButton = findViewById(R.id.img_emotion);
        emotionButton.setOnClickListener(emotionClickListener);
        photoButton = findViewById(R.id.img_photo);
        photoLayout = findViewById(R.id.ly_photo_ctx);
        photoWall = (PhotoWall) findViewById(R.id.photo_container);
        photoWall.setPhotoListener(new PhotoWallListener(this));
        // The wall holds at most 8 entries.
        photoWall.setMaxCount(8);

        photoButton.setOnClickListener(new PhotoButtonClickListener(this));
        facePanel = (FacePanelView) findViewById(R.id.facepanel);
        facePanel.setFaceListener(new FacePanelListener(this));
        contentText.addTextChangedListener(new NoticeTextWatcher(this));

        // The intent supplies the notice on first launch. After recreation it comes from the
        // bundle written in onSaveInstanceState, under the same key.
        if (savedInstanceState == null) {
            noticeItem = (ChatNoticeItem) getIntent().getParcelableExtra("notice_item");
        } else {
            noticeItem = savedInstanceState.getParcelable("notice_item");
        }

        // With no notice, every field keeps its layout default and no placeholder photo is added.
        // uploadPhotoAt then creates a new item when finishing.
        if (noticeItem != null) {
            titleText.setText(noticeItem.title);
            // Places the cursor after the existing text.
            titleText.setSelection(noticeItem.title.length());
            contentText.setText(noticeItem.notice);
            contentText.setSelection(noticeItem.notice.length());
            // The hint counts down from 400. For example, a 150-character notice shows 250
            // remaining.
            hintText.setText("还可以输入" + (400 - noticeItem.notice.length()) + "个字符");
            // An entry with id -1 is skipped when uploading and when building the result
            PhotoItem localItem = new PhotoItem();
            localItem.setId(-1L);
            photoWall.addPhoto(localItem);

            for (String url : noticeItem.imageList) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUrl(url);
                photoWall.addPhoto(photoItem);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("notice_item", noticeItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this, contentText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks add nothing.
        if (resultCode == RESULT_OK) {
            String path = PhotoPickerUtils
                    .parseResult(resultCode, requestCode, data, this, CropImageActivity.class, null, false);
            // Only a path pointing to an existing file becomes a new wall entry and reveals the
            // photo area.
            if (UtilsFile.exists(path)) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setLocalPath(path);
                photoWall.addPhoto(photoItem);
                photoLayout.setVisibility(View.VISIBLE);
                imageChanged = true;
            }
        }
    }

    // Uploads pending local photos one at a time, then returns the edited notice
    protected final void uploadPhotoAt(int index) {
        // A value of 1 means finish now. It is cleared only when an upload is actually started.
        int done = 1;
        // An index past the end, or an entry that needs no upload, leaves done at 1. Either way
        // the loop ends at that point instead of skipping ahead.
        if (index < photoItems.size()) {
            PhotoItem photo = photoItems.get(index);
            // Only entries that are not the -1 placeholder and have no url yet are sent to the
            // uploader.
            if (photo.getId() != -1 && photo.getUrl() == null) {
                uploader.setIndex(index);
                uploader.setFilePath(photo.getLocalPath());
                uploader.setListener(this);
                // The loop continues only from onTaskComplete, which calls back here with the next
                // index.
                uploader.execute();
                done = 0;
            }
        }
        if (done != 0) {
            progressDialog.dismiss();
            if (noticeItem == null) {
                noticeItem = new ChatNoticeItem();
                noticeItem.imageList = new ArrayList<>();
            }

            // The image list is rebuilt from the wall, not from photoItems. Entries without a url,
            // such as photos that were never uploaded, are dropped.
            noticeItem.imageList.clear();
            for (PhotoItem photo : photoWall.getPhotos()) {
                if (photo.getUrl() != null && photo.getId() != -1) {
                    noticeItem.imageList.add(photo.getUrl());
                }
            }
            noticeItem.title = titleText.getText().toString();
            noticeItem.notice = contentText.getText().toString();

            Intent intent = new Intent();
            intent.putExtra("notice_item", noticeItem);
            // The caller receives code 259 together with the edited notice under the same
            // "notice_item" key.
            setResult(259, intent);
            finish();
        }
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        // After a failed upload the dialog closes, but no result is set and the activity stays
        // open.
        if (event.getRequestType() == 1) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        if (event.getRequestType() == 1) {
            Logger.debug(this, "upload imge index = " + uploader.getIndex() + "1");
            HTUploadInfo uploadInfo = (HTUploadInfo) event.getData();
            // The uploader still holds the index set in uploadPhotoAt, which identifies which
            // photo this upload belongs to.
            int index = uploader.getIndex();
            PhotoItem photo = photoItems.get(index);
            Logger.info("PublishTopicBaseActivity", "setImageFid(%s)", uploadInfo.getFid());
            photo.setUrl(uploadInfo.getUrl());
            photo.setFid(uploadInfo.getFid());
            // Moves on to the next position. With 3 items, finishing index 2 calls
            // uploadPhotoAt(3), which is past the end and finishes the screen.
            uploadPhotoAt(uploader.getIndex() + 1);
        }
    }
}
