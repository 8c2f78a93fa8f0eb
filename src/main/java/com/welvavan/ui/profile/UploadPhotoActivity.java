/*
 * Shows a photo wall built from the "photos" extra; on the user's own wall it also lets pictures
 * be added through the system picker and saved. Saving runs through uploadPhotoAt, which uploads
 * each picture that has no fid yet with the one shared ImageUploader. onTaskComplete stores the
 * returned fid and url and resumes from the next index. When no such picture is left, the fids go
 * out in a ProfileEditRequest; its success broadcasts the profile change and closes the screen.
 * The uploader's index is the only state carried between these steps, and each upload starts only
 * after the previous one has finished.
 */
package com.welvavan.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.HTUploadInfo;
import com.welvavan.data.profile.PhotoInfo;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.net.upload.ImageUploader;
import com.welvavan.request.profile.ProfileEditRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;

import java.util.ArrayList;
import java.util.List;

/**
 * A profile's photo wall (the "photos" extra). Another user's ("isOther") is only shown. On the
 * user's own, the add tile picks pictures and a long press takes one off; saving uploads the new
 * pictures one by one, then sends the wall.
 */
public class UploadPhotoActivity extends HTBaseActivity implements PhotoWall.PhotoListener {
    /**
     * Request code for the picker; onActivityResult does not test it but passes it on to
     * PhotoPickerUtils.parseResult.
     */
    private static final int REQUEST_PHOTO = 1;

    private PhotoWall photoWall;
    /**
     * One uploader serves every picture, and its index tells onTaskComplete which wall entry the
     * finished upload belongs to.
     */
    private final ImageUploader uploader = new ImageUploader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_upload_photo);
        boolean isOther = getIntent().getBooleanExtra("isOther", false);
        setHeaderTitle(isOther ? "照片墙" : "我的照片墙");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        photoWall = (PhotoWall) findViewById(ViewIds.photo_container);
        if (!isOther) {
            // The add tile (id -1) stays first; with it the wall holds 8 pictures.
            PhotoItem addTile = new PhotoItem();
            addTile.setId(-1L);
            photoWall.addPhoto(addTile);
            photoWall.setMaxCount(9);
            photoWall.setEditable(true);
            photoWall.setPhotoListener(this);
            findViewById(ViewIds.tv_editavatar_tip).setVisibility(View.VISIBLE);
            headerRight.setVisibility(View.VISIBLE);
            headerRight.setText("保存");
            headerRight.setOnClickListener(new PhotoSaveClickListener(this));
        }
        // Pictures already on the server arrive with a fid, so uploadPhotoAt skips them and sends
        // their fid again unchanged.
        List<PhotoInfo> photos = getIntent().getParcelableArrayListExtra("photos");
        for (PhotoInfo info : photos) {
            PhotoItem photo = new PhotoItem();
            photo.setUrl(info.url);
            photo.setFid(info.fid);
            photoWall.addPhoto(photo);
        }
        // onTaskComplete treats request type 1 as an upload result and any other successful result
        // as the saved wall.
        uploader.setRequestType(1);
        uploader.setListener(this);
    }

    @Override
    public void onPhotoClick(int index, PhotoItem photo) {
        // Only the add tile (id -1) opens the picker; a tap on a picture does nothing here.
        if (photo.getId() == -1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path comes back only for a picked picture, and the new entry gets a local path but no
        // fid, which marks it for upload on save.
        String path = PhotoPickerUtils.parseResult(resultCode, requestCode, data, this, null, null, false);
        if (path != null && UtilsFile.exists(path)) {
            PhotoItem photo = new PhotoItem();
            photo.setLocalPath(path);
            photoWall.addPhoto(photo);
        }
    }

    /**
     * Uploads the first picture from index on that the server has no fid for yet; with none left,
     * sends the wall.
     */
    void uploadPhotoAt(int index) {
        List<PhotoItem> photos = photoWall.getPhotos();
        for (int i = index; i < photos.size(); i++) {
            // Skips the add tile and any picture that already has a fid. Example: for the wall
            // [add, A with fid, B new, C new] and index 0, B at 2 is uploaded; its completion
            // calls back with 3 and uploads C, and the call with 4 ends the loop.
            if (photos.get(i).getId() != -1 && photos.get(i).getFid() == null) {
                uploader.setIndex(i);
                uploader.setFilePath(photos.get(i).getLocalPath());
                uploader.execute();
                return;
            }
        }
        // This point is reached only after every picture from index on has a fid, and the wall is
        // then listed in order without the add tile.
        List<String> fids = new ArrayList<String>();
        for (PhotoItem photo : photos) {
            if (photo.getId() != -1)
                fids.add(photo.getFid());
        }
        ProfileEditRequest request = new ProfileEditRequest();
        request.setPhotos(fids);
        request.setListener(this);
        request.execute();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        // A failed upload or save only shows the error and ends the chain; pictures uploaded so
        // far keep their fid, so a later pass through uploadPhotoAt skips them.
        if (event.getStatus() != 1) {
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        } else if (event.getRequestType() == 1) {
            HTUploadInfo info = (HTUploadInfo) event.getData();
            // The uploader's index still names the picture that was sent, because the next upload
            // starts only from here.
            PhotoItem photo = photoWall.getPhotos().get(uploader.getIndex());
            photo.setFid(info.getFid());
            photo.setUrl(info.getUrl());
            uploadPhotoAt(uploader.getIndex() + 1);
        } else {
            AppNavigator.showSuccessToast(this, "保存成功");
            // Other screens are told the profile changed before this one closes.
            ReceiverRegistry.sendProfileBroadcast();
            finish();
        }
    }
}
