/*
 * Shows the photos of one folder as swipeable pages in a ViewPager. The folder list and the chosen
 * index arrive as intent extras, and a photo info request for that folder is sent on first
 * creation. PhotoInfoRecvHandler later replaces photoUrls and refreshes the pager.
 * PhotoPageChangeListener keeps the "n/N" index and the arrow visibility in step, and
 * PhotoNavClickListener moves to a neighbouring folder by restarting this activity. The URL list
 * is saved across recreation, so a restored activity does not request again.
 */
package com.welvavan.ui.area.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.photo.PhotoItem;
import com.welvavan.module.area.photo.PhotoRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;
import com.welvavan.widget.photoView.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
    /**
     * Replaced as a whole by PhotoInfoRecvHandler. The pager count reads it directly, so any
     * replacement must be followed by notifyDataSetChanged.
     */
    List<String> photoUrls = new ArrayList<String>();
    List<PhotoItem> folders = new ArrayList<PhotoItem>();
    ImageAdapter imageAdapter;
    PhotoItem currentFolder;
    /**
     * Position of currentFolder within folders. PhotoNavClickListener changes it just before
     * starting the next activity.
     */
    int folderIndex = 0;
    /**
     * Written by PhotoPageChangeListener on each page selection.
     */
    int currentPosition;
    TextView titleView;
    TextView indexView;
    private TitleBar titleBar;
    private ViewPager viewPager;
    private CallbackHandler recvHandler = new PhotoInfoRecvHandler(this);
    private View.OnClickListener clickListener2 = new PhotoNavClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any early return, so the remove in onDestroy has a match on every
        // path.
        EventNotifyCenter.add(GameListEvent.class, recvHandler);
        setContentView(LayoutIds.activity_photo);

        Intent intent = getIntent();
        folders = intent.getParcelableArrayListExtra("photo_wall_info");
        // Without the folder list, or with an index outside it (checked next), the activity keeps
        // the bare layout: no listeners, no adapter and no request.
        if (folders == null) {
            return;
        }
        folderIndex = intent.getIntExtra("photo_folder_id", 0);
        if (folderIndex < 0 || folderIndex >= folders.size()) {
            return;
        }
        currentFolder = folders.get(folderIndex);

        findViewById(ViewIds.img_left).setOnClickListener(clickListener2);
        findViewById(ViewIds.img_right).setOnClickListener(clickListener2);

        // 标题栏初始化
        titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
        titleView = (TextView) titleBar.findViewById(ViewIds.header_title);
        indexView = (TextView) findViewById(ViewIds.tv_index);
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new PhotoBackClickListener(this));

        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        imageAdapter = new ImageAdapter(this);
        viewPager.setAdapter(imageAdapter);
        // First creation asks for the folder's photos from offset 0 with Integer.MAX_VALUE as the
        // count, so one response can carry the whole folder.
        if (savedInstanceState == null) {
            PhotoRequest.getInstance().requestPhotoInfo(currentFolder.folderId, currentFolder.name, 0,
                    Integer.MAX_VALUE);
        } else {
            // A recreated activity reuses the URLs saved in onSaveInstanceState instead of
            // requesting them again.
            photoUrls = savedInstanceState.getStringArrayList("photo_infos");
            imageAdapter.notifyDataSetChanged();
        }
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into a new ArrayList because the Bundle needs that type, while
        // photoUrls is only declared as List.
        outState.putStringArrayList("photo_infos", new ArrayList<String>(photoUrls));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(recvHandler);
    }

    // 将图片的url换成缩略图的url
    public static String toThumbnailUrl(String picUrl) {
        // Only appends a fixed suffix; for example "a.jpg" becomes "a.jpg_480x0.jpeg".
        return String.format("%s_480x0.jpeg", picUrl);
    }

    // Pager图片显示的适配器
    static class ImageAdapter extends PagerAdapter {
        final PhotoActivity activity;

        private ImageAdapter(PhotoActivity photoActivity) {
            activity = photoActivity;
        }

        @Override
        public int getCount() {
            // The page count follows photoUrls, so it is 0 until photo info arrives.
            return activity.photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its view, so identity comparison is enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // A new PhotoView is built for every page. The stored URL is decoded first, and then
            // the thumbnail suffix is added.
            PhotoView photoView = new PhotoView(activity);
            viewGroup.addView(photoView);
            String photoUrl = Uri.decode(activity.photoUrls.get(position));
            photoUrl = PhotoActivity.toThumbnailUrl(photoUrl);
            photoView.setImageUrl(photoUrl, ImageConfig.getInstance().getImageLoader());
            return photoView;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((ImageView) obj);
        }
    }
}
