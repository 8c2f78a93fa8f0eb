/*
 * Runs the editor shared by the topic screens. onCreate builds the send button, photo wall, emoji
 * panel and uploader. A send click runs the subclass's checkInput, then uploadPhotoAt walks the
 * wall; each upload answer in onTaskComplete stores its url and resumes the walk, until
 * sendRequest gets every url. The send button is disabled when sendRequest is called and enabled
 * again by an error. The uploader and the subclass's request both report to onTaskComplete, which
 * tells them apart by request type.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.data.TagInfo;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.net.upload.ImageUploader;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.emoInput.FacePanelView;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of a topic or a comment: tag, title, text with emoji and up to 8 pictures. "发送" checks
 * the input, uploads the pictures that are still local one by one (request type 1) and then
 * sends (request type 0, by the subclass). The answer's message shows in a dialog; after a
 * success its button closes the editor with RESULT_OK. Back with text typed asks first.
 */
public abstract class PublishTopicBaseActivity extends HTBaseActivity
        implements View.OnClickListener, PhotoWall.PhotoListener, FacePanelView.FaceListener
{
    /**
     * Request code under which the picked picture returns to onActivityResult.
     */
    private static final int REQUEST_PHOTO = 2;

    /**
     * The picked tag; null until one is picked.
     */
    Long selectedTagId;
    TextView tagTextView;
    protected EditText titleText;
    protected EditText contentText;
    protected PhotoWall photoWall;
    private FacePanelView facePanel;
    private View photoLayout;
    private ImageUploader uploader = new ImageUploader();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_publish_topic);
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("发送");
        headerRight.setOnClickListener(this);

        tagTextView = (TextView) findViewById(ViewIds.tv_tag);
        titleText = (EditText) findViewById(ViewIds.title_Text);
        contentText = (EditText) findViewById(ViewIds.content_text);
        photoLayout = findViewById(ViewIds.ly_photo_ctx);
        photoWall = (PhotoWall) findViewById(ViewIds.photo_container);
        // onPhotoClick checks the same count of 9 items before it opens the picker.
        photoWall.setMaxCount(9);
        photoWall.setEditable(true);
        photoWall.setPhotoListener(this);
        // The add tile (id -1) stays first; with it the wall holds 8 pictures.
        PhotoItem addTile = new PhotoItem();
        addTile.setId(-1L);
        photoWall.addPhoto(addTile);
        facePanel = (FacePanelView) findViewById(ViewIds.facepanel);
        facePanel.setFaceListener(this);
        findViewById(ViewIds.img_emotion).setOnClickListener(this);
        findViewById(ViewIds.img_photo).setOnClickListener(this);

        // Type 1 marks upload answers in onTaskComplete, apart from the send answer.
        uploader.setRequestType(1);
        uploader.setListener(this);
    }

    /**
     * Offers the tags of the board; PublishTopicSelectListener keeps the pick.
     */
    protected final void showTagMenu(List<TagInfo> tags)
    {
        List<DialogItem> items = new ArrayList<DialogItem>();
        // Each item shows the tag's name and carries its id as the value.
        for (TagInfo tag : tags)
            items.add(new DialogItem(tag.name, tag.id));
        CloudDownloadMenu menu = new CloudDownloadMenu(this, "选择标签", items);
        menu.setOnItemSelectListener(new PublishTopicSelectListener(this, menu));
        menu.show();
    }

    /**
     * Whether the input can be sent; shows what is missing otherwise.
     */
    protected abstract boolean checkInput();

    /**
     * Sends the input with the urls of its pictures.
     */
    protected abstract void sendRequest(List<String> images);

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ViewIds.sys_header_right)
        {
            // A failed check stops here. Otherwise the walk starts at index 0, which sends at once
            // when no picture needs uploading.
            if (checkInput())
                uploadPhotoAt(0);
        }
        else if (id == ViewIds.img_emotion)
        {
            facePanel.setVisibility(facePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        else if (id == ViewIds.img_photo)
        {
            photoLayout.setVisibility(photoLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPhotoClick(int index, PhotoItem photo)
    {
        // Only the add tile reacts; taps on pictures do nothing here.
        if (photo.getId() != -1)
            return;
        // Example: the add tile plus 8 pictures make 9 items, so a ninth picture is refused.
        if (photoWall.getPhotos().size() >= 9)
        {
            AppNavigator.showToast(this, "最多只能添加8张图片");
            return;
        }
        // Any app that answers ACTION_GET_CONTENT for images may supply the picture.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    public void onFaceSelected(CharSequence face)
    {
        // The emoji goes in at the start of the cursor's selection.
        contentText.getText().insert(contentText.getSelectionStart(), face);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are left to the base class call above.
        if (requestCode != REQUEST_PHOTO)
            return;
        String path = PhotoPickerUtils.parseResult(resultCode, requestCode, data, this, null, null, false);
        // A pick that gives no existing file adds nothing. A good pick also opens the photo area
        // so the picture shows.
        if (UtilsFile.exists(path))
        {
            PhotoItem photo = new PhotoItem();
            photo.setLocalPath(path);
            photoWall.addPhoto(photo);
            photoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the first picture from index on that has no url yet; with none left, sends.
     */
    private void uploadPhotoAt(int index)
    {
        List<PhotoItem> photos = photoWall.getPhotos();
        // Example: for the wall [add tile, a with url, b local] and index 0, the add tile and a
        // are skipped and b is uploaded with index 2. Its answer restarts the walk at 3, which
        // finds nothing to upload and sends.
        for (int i = index; i < photos.size(); i++)
        {
            PhotoItem photo = photos.get(i);
            if (photo.getId() != -1 && photo.getUrl() == null)
            {
                setProgressText("正在上传图片");
                // onTaskComplete reads this index back to find the picture the answer belongs to,
                // so the wall's order must stay the same while an upload runs.
                uploader.setIndex(i);
                uploader.setFilePath(photo.getLocalPath());
                uploader.execute();
                return;
            }
        }
        List<String> images = new ArrayList<String>();
        // The urls keep the wall's order, and the add tile is left out.
        for (PhotoItem photo : photos)
        {
            if (photo.getId() != -1)
                images.add(photo.getUrl());
        }
        setProgressText("正在发送");
        // Disabled so a second send cannot start while this one runs; onTaskError and a failed
        // answer enable it again.
        headerRight.setEnabled(false);
        sendRequest(images);
    }

    /**
     * A dialog with the message whose button closes it, and the editor too when finish is set.
     */
    private void showResultDialog(String msg, boolean finish)
    {
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_dialog_one, null);
        ((TextView) view.findViewById(ViewIds.tv_msg)).setText(msg);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog cannot be cancelled, so it is only left through its button.
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new DismissAndFinishListener(this, dialog, finish));
    }

    @Override
    public void onBackPressed()
    {
        // Only the two text fields count, so pictures alone let back close at once.
        if (contentText.length() == 0 && titleText.length() == 0)
        {
            super.onBackPressed();
            return;
        }
        View view = LayoutInflater.from(this).inflate(LayoutIds.include_dialog_two, null);
        ((TextView) view.findViewById(ViewIds.tv_msg)).setText("放弃编辑的内容吗？");
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        view.findViewById(ViewIds.tv_confirm).setOnClickListener(new DismissAndFinishListener(this, dialog, true));
        view.findViewById(ViewIds.tv_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
    }

    @Override
    public void onTaskError(TaskEvent event)
    {
        super.onTaskError(event);
        headerRight.setEnabled(true);
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        super.onTaskComplete(event);
        // A failed upload or send enables sending again and shows the error without closing, so
        // the user can retry. Pictures already uploaded keep their urls and are skipped next time.
        if (event.getStatus() != 1)
        {
            headerRight.setEnabled(true);
            showResultDialog(ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()), false);
        }
        else if (event.getRequestType() == 1)
        {
            // The answer carries the upload's url and fid. They are stored on the picture at the
            // uploader's index before the walk moves on.
            HTUploadInfo info = (HTUploadInfo) event.getData();
            PhotoItem photo = photoWall.getPhotos().get(uploader.getIndex());
            photo.setUrl(info.getUrl());
            photo.setFid(info.getFid());
            uploadPhotoAt(uploader.getIndex() + 1);
        }
        else
        {
            String msg = (String) event.getData();
            // The result is set before the dialog, so the caller sees RESULT_OK whenever the
            // dialog's button closes the editor.
            setResult(Activity.RESULT_OK);
            // An empty or missing message falls back to a default success text.
            showResultDialog(msg == null || msg.length() == 0 ? "发送成功" : msg, true);
        }
    }
}
