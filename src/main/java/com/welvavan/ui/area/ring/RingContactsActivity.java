/*
 * Lets the user pick phone contacts for the ring passed in the "path" and "info" extras. onCreate
 * wires the title bar, contact list, letter index strip and cancel and commit buttons. It shows
 * the loading view and starts a ContactLoadThread, then adds a floating overlay TextView directly
 * to the window. loadPhoneContacts and loadOtherContacts append one map per row to contacts under
 * "Name", "phoneNumber", "contactPhoto" and "Sort", and setContactAdapter binds a list to
 * listView. The helper listeners, thread and runnable are all constructed with this activity,
 * which owns letterPositions, handler and overlayView.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 联系人界面<p>
 */
public class RingContactsActivity extends BaseActivity {

	String path;
	private TitleBar titleBar;
	private RingInfo selectedInfo;
	LinearLayout loadingView;

	
	private Button commitButton;
	private Button cancelButton;
	Activity activity = null;

	/**
	 * Both loaders read columns by position, so this order must stay: 0 name, 1 number, 2 photo
	 * id, 3 contact id.
	 */
	static final String[] contactProjection = new String[] { 
			Phone.DISPLAY_NAME,
			Phone.NUMBER,
			Phone.PHOTO_ID,
			Phone.CONTACT_ID };
	
	ArrayList<Map<String, Object>> contacts = new ArrayList<Map<String,Object>>();
	
	private ArrayList<String> contactNames		= new ArrayList<String>();
	
	private ArrayList<String> contactNumbers	= new ArrayList<String>();
	
	private ArrayList<Bitmap> contactPhotos	= new ArrayList<Bitmap>();
	
	/**
	 * A HashSet, so a contact reached through several phone rows is recorded once; only
	 * loadPhoneContacts adds to it.
	 */
	HashSet<Long> contactIds	= new HashSet<Long>();

	HashSet<Long> seenContactIds	= new HashSet<Long>();

	String[] sectionLetters;
	MyLetterListView letterList = null;
	ListView listView = null;
	Handler handler;
	BaseAdapter adapter;
	
	HideViewRunnable contactsObserver;
	
	HashMap<String, Integer> letterPositions;

	TextView overlayView;

	/**
	 * 读取手机通讯录中的联系人
	 */
	void loadPhoneContacts() {
		ContentResolver contentResolver = activity.getContentResolver();
		// Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers
		// produces two maps in contacts.
		Cursor cursor = contentResolver.query(Phone.CONTENT_URI, contactProjection, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = cursor.getString(0);
				// Only the first character of the upper-cased sort key is kept as the group key.
				String sortKey = SortKeyUtils.getSortKey(name).toUpperCase().substring(0, 1);
				// 数字开头的归入 "#"
				if (sortKey.equals("0") || sortKey.equals("1") || sortKey.equals("2") || sortKey.equals("3")
						|| sortKey.equals("4") || sortKey.equals("5") || sortKey.equals("6") || sortKey.equals("7")
						|| sortKey.equals("8") || sortKey.equals("9")) {
					sortKey = "#";
				}
				String number = cursor.getString(1);
				// Rows without a number are dropped entirely, including their contact id.
				if (!TextUtils.isEmpty(number)) {
					Long contactId = cursor.getLong(3);
					Long photoId = cursor.getLong(2);
					contactIds.add(contactId);
					// A photo id above 0 means a stored photo, which is decoded from the contact's
					// photo stream; otherwise the default green icon is used.
					Bitmap bitmap = photoId.longValue() > 0L
							? BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(contentResolver,
									ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.longValue())))
							: BitmapFactory.decodeResource(getResources(),
									DrawableIds.icon_ring_contact_photo_green);
					map.put("Name", name);
					map.put("phoneNumber", number);
					map.put("contactPhoto", bitmap);
					map.put("Sort", sortKey);
					map.put("contactId", contactId);
					contacts.add(map);
				}
			}
			// The cursor is closed after the loop; a null cursor means no rows are added.
			cursor.close();
		}
	}

	/**
	 * A null list is ignored and the current adapter stays; each non-null call replaces the
	 * adapter with a new one.
	 */
	void setContactAdapter(List list) {
		if (list != null) {
			adapter = new ContactListAdapter(this, this, list);
			listView.setAdapter(adapter);
		}
	}

	void loadOtherContacts() {
		// Same map layout as loadPhoneContacts, but each row gets the default icon and no
		// "contactId" entry, and contactIds is not touched.
		Cursor cursor = activity.getContentResolver().query(Uri.parse(""), contactProjection, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				String number = cursor.getString(1);
				if (!TextUtils.isEmpty(number)) {
					String name = cursor.getString(0);
					String sortKey = SortKeyUtils.getSortKey(name).toUpperCase().substring(0, 1);
					if (sortKey.equals("0") || sortKey.equals("1") || sortKey.equals("2") || sortKey.equals("3")
							|| sortKey.equals("4") || sortKey.equals("5") || sortKey.equals("6")
							|| sortKey.equals("7") || sortKey.equals("8") || sortKey.equals("9")) {
						sortKey = "#";
					}
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
							DrawableIds.icon_ring_contact_photo_green);
					map.put("Name", name);
					map.put("phoneNumber", number);
					map.put("contactPhoto", bitmap);
					map.put("Sort", sortKey);
					contacts.add(map);
				}
			}
			cursor.close();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_ring_contacts);
		
		Bundle extras = getIntent().getExtras();
		// getExtras is dereferenced directly, so the starting intent must carry extras.
		path = extras.getString("path");
		selectedInfo = (RingInfo) extras.getParcelable("info");
		
		activity = this;
		
		//获取标题TitleBar
		titleBar = (TitleBar) findViewById(ViewIds.title_bar);
		titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
		TextView titleTxt = (TextView) titleBar
				.findViewById(ViewIds.header_title);
		titleTxt.setText("");
		titleBar.findViewById(ViewIds.rl_header_back)
				.setOnClickListener(new BackClickListener(this));
		
		// 获取自定义视图
		loadingView = (LinearLayout) findViewById(ViewIds.ll_loading);
		listView = (ListView) findViewById(ViewIds.listview_contacts);
		letterList = (MyLetterListView) findViewById(ViewIds.ContactLetterListView);
		letterList.setListener(new LetterSelectListener(this, (byte) 0));
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		
		cancelButton = (Button) findViewById(ViewIds.btn_cancel);
		commitButton = (Button) findViewById(ViewIds.btn_commit);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		commitButton.setOnClickListener(new CommitClickListener(this));
		
		
		// 显示加载提示信息
		loadingView.setVisibility(View.VISIBLE);
		// The thread starts before letterPositions, handler and the overlay are created below, so
		// it runs alongside the rest of onCreate.
		ContactLoadThread loadThread = new ContactLoadThread(this);
		loadThread.start();
		
		
		letterPositions = new HashMap<String, Integer>();
		
		// Created on the main thread, so posted runnables run on the UI looper.
		handler = new Handler();
		contactsObserver = new HideViewRunnable(this, (byte) 0);
		
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				LayoutIds.overlay, null);
		overlayView.setVisibility(View.INVISIBLE);

		// NOT_TOUCHABLE and NOT_FOCUSABLE let touches and focus pass through to the activity;
		// TRANSLUCENT gives the overlay an alpha-capable surface.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Because the overlay is attached to the WindowManager rather than the layout, it has to
		// be removed explicitly.
		wm.addView(overlayView, lp);

	}

	@Override
	protected void onDestroy() {
		// The overlay added in onCreate is removed here; leaving it would keep a window attached
		// after the activity is gone.
		super.onDestroy();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
	}

}
