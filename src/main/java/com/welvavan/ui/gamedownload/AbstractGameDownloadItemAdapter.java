/*
 * Renders each row of a game or movie download list and turns a tap on the row's action button
 * into the matching download step. bindView reads the download database and ResTaskManager's task
 * state for each GameInfo. From these it picks the button's text colour, background and
 * clickability, and whether the switcher shows the button or the progress view. onDownloadClick
 * runs a fixed chain of gates before it starts, pauses or resumes a task. Patch requests travel as
 * PatchInfo messages through a Handler, and results reach the registered PatchCallback. Subclasses
 * must supply BaseAdapter's abstract data and view methods, since none are defined here.
 */
package com.welvavan.ui.gamedownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.data.UserManager;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.framework.base.utils.UtilsFile;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.CloudDownloadItem;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.record.RecordStore;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.game.GameFileHandler;
import com.welvavan.ui.game.ShareDialogListener;
import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.DownFileType;
import com.welvavan.utils.NetworkUtils;
import com.welvavan.utils.DownloadCheckTask;
import com.welvavan.utils.PatchInfo;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.GameActions;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.Constants;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.ConfirmDialog2;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class AbstractGameDownloadItemAdapter extends BaseAdapter {

	/**
	 * Receives patch results and the ready-download visibility flag; while it is null, both
	 * notifications are silently dropped.
	 */
	PatchCallback listener;
	/**
	 * elapsedRealtime of the last throttled refresh; 0 means refreshThrottled has not notified
	 * yet.
	 */
	private long lastNotifyTime = 0;

	/**
	 * Copied into GameInfo.tongjiPage before each download starts, and compared with
	 * AppConstants.EXCLUDED_PAGE in bindView; a null page always gets the game layout, even for
	 * movies.
	 */
	protected String pageName;

	protected LayoutInflater inflater;
	protected Activity activity;
	/**
	 * Shared helper for uninstalling old versions, opening finished files and starting local
	 * downloads.
	 */
	GameFileHandler downloadHelper;

	/**
	 * Converts every dp size to pixels once, so bindView can assign sizes without converting per
	 * row. itemContentWidth is the screen width minus 5dp on each side, e.g. 1080 px at density 3
	 * gives 1080 - 2 * 15 = 1050.
	 */
	private AbstractGameDownloadItemAdapter(Activity context) {
		this.activity = context;
		this.inflater = LayoutInflater.from(context);
		int offset = DensityUtils.dipToPx(context, 5);
		this.itemContentWidth = DensityUtils.getScreenWidth(context) - 2 * offset;
		this.coverWidth = DensityUtils.dipToPx(context, 65);
		this.coverHeight = DensityUtils.dipToPx(context, 85);
		this.largeIconHeight = DensityUtils.dipToPx(context, 56);

		this.iconWidth = DensityUtils.dipToPx(context, 56);
		this.iconHeight = DensityUtils.dipToPx(context, 56);

		this.progressHeight = DensityUtils.dipToPx(context, 30);

		this.downloadHelper = new GameFileHandler(context);
	}

	/**
	 * The only public entry point; page is kept for statistics tagging and for choosing the
	 * layout.
	 */
	public AbstractGameDownloadItemAdapter(Activity context, String page) {
		this(context);
		this.pageName = page;
	}

	public final void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * The first call always notifies; after that, at most one notify happens per 2000 ms, and
	 * calls in between are dropped, not deferred. With a last notify at 10000, a call at 11500
	 * does nothing and one at 12100 notifies. The final change of a burst may therefore not show
	 * until a later refresh.
	 */
	public final void refreshThrottled() {
		if (lastNotifyTime == 0) {
			notifyDataSetChanged();
			lastNotifyTime = SystemClock.elapsedRealtime();
		} else {
			long now  = SystemClock.elapsedRealtime();

			if (now - lastNotifyTime > 2000) {
				lastNotifyTime = now;
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * These hooks each redraw every visible row, so cloud data, task states and progress are all
	 * re-read by bindView.
	 */
	public final void onCloudDataChanged() {
		notifyDataSetChanged();
	}

	public final void onTaskStateChanged() {
		notifyDataSetChanged();
	}

	public final void onProgressChanged() {
		notifyDataSetChanged();
	}

	/**
	 * One listener is shared by all rows; it tells rows apart through the GameInfo that bindView
	 * stores as the button's tag.
	 */
	private View.OnClickListener itemClickListener = new ActionClickListener(this);


	/**
	 * Pixel sizes filled in by the private constructor and used by bindView for the movie layout
	 * (cover 65x85 dp, switcher 56 dp) and the game layout (icon 56x56 dp, switcher 30 dp).
	 */
	protected int itemContentWidth;
	protected int coverWidth;
	protected int coverHeight;
	protected int largeIconHeight;

	// for game
	protected int iconWidth;
	protected int iconHeight;
	protected int progressHeight;

	/**
	 * Stores value under id in RecordStore and counts one share download.
	 */
	void saveRecord(long id, String value) {
		RecordStore.getInstance().put(id, value);
		AppConstants.getInstance().trackShareDownload();
	}

	/**
	 * Gates run in a fixed order, and each one that applies returns early: old-version uninstall,
	 * finished task, login, share, non-wifi confirmation, online resource, cloud list. Only then
	 * does it start a new task, resume a stopped one, or pause an active one.
	 */
	void onDownloadClick(GameInfo info) {
		// When the helper reports it is handling an old installed version, nothing else happens on
		// this tap.
		if (downloadHelper.uninstallOldVersion(info)) {
			return;
		}

		// an already finished task only needs to be installed
		DownloadInfo finishedInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
		if (finishedInfo != null) {
			ResTaskInfo finished = ResTaskManager.getInstance().getTaskInfo(finishedInfo.downloadingUrl, info.downFileType);
			if (finished != null && finished.state == ResTaskInfo.State.SUCC.ordinal()) {
				File file = null;
				// Type 5 tasks keep their full path in filePath; other types build it from the
				// record's dir and name.
				if (finished.type == 5) {
					file = new File(finished.filePath);
				} else if (finished.record != null) {
					file = new File(finished.record.dir, finished.record.name);
				}
				// The file opens only if the record reached COMPLETION and the file is still on
				// disk; either way the method returns, so a SUCC task is never restarted from
				// here.
				if (finished.record != null && finished.record.state == DownloadRecord.State.COMPLETION.state
						&& file.exists()) {
					downloadHelper.openGameFile(activity, file, info);
				}
				return;
			}
		}

		// Resources flagged needlogin send a logged-out user to the login screen first.
		if (info.needlogin && !UserManager.getInstance().isLoggedIn()) {
			AppNavigator.openLoginDefault(activity);
			return;
		}
		// A share is required only when the share flag is set, a share url exists and this appid
		// is not yet recorded as shared; ShareDialogListener takes over from the dialog.
		if (info.share && ProgressFormatter.isNotEmpty(info.shareurl)
				&& !GameActions.isShared(String.valueOf(info.appid))) {
			ConfirmDialog2 dialog = new ConfirmDialog2(activity, new ShareDialogListener(activity, info));
			dialog.setTitleAndMessage(null, "该资源需要分享后才能下载。开始分享?");
			dialog.setButtons("", null, "");
			dialog.show();
			return;
		}
		// On any non-wifi network, nothing starts from this call; the dialog's buttons decide what
		// happens next.
		if (!NetworkUtils.isWifi(activity)) {
			new AlertDialog.Builder(activity)
					.setMessage("当前没有wifi，是否继续下载？")
					.setTitle("").setPositiveButton("", new ContinueDownloadListener(this, false, info))
					.setNegativeButton("", new CancelDownloadListener(this)).show();
			return;
		}

		// Online resources are never downloaded; their url opens in the browser and the open is
		// tracked.
		if (info.businessType == UtilsEnumBiz.ONLINE.getIndex()) {
			AppNavigator.openUrlInBrowser(activity, info.onlineurl.url);
			AppConstants.getInstance().trackOnlineOpen(info.onlineurl.url);
			return;
		}

		// Null means no download was ever recorded for this appid, which decides between starting
		// fresh and acting on an existing task.
		DownloadInfo downInfo = DownloadDbHelper.getInstance().getDownloadInfo(info.appid);
		// With one cloud entry, an empty url shows the unavailable toast and an unrecorded item
		// opens the cloud download. With several entries and no record, the choice menu opens. A
		// recorded item falls through to the task handling below.
		if (!CollectionUtils.isEmpty(info.clouddownlist)) {
			if (info.clouddownlist.size() == 1) {
				String url = info.clouddownlist.get(0).url;
				if (CollectionUtils.isEmpty(url)) {
					Toast.makeText(activity, "该资源已经下架。", Toast.LENGTH_SHORT).show();
					return;
				}
				if (downInfo == null) {
					startCloudDownload(activity, info, url);
					return;
				}
			} else if (downInfo == null) {
				showCloudDownloadMenu(info);
				return;
			}
		}
		// A movie without cloud entries can't be downloaded locally, so it only shows the
		// unavailable toast.
		if (DownFileType.isMovie(info.downFileType) && CollectionUtils.isEmpty(info.clouddownlist)) {
			Toast.makeText(activity, "该资源已经下架。", Toast.LENGTH_SHORT).show();
		} else if (downInfo == null) {
			// A fresh local download needs both a localurl object and a non-null url inside it;
			// otherwise the unavailable toast is shown.
			if (info.localurl == null) {
				Toast.makeText(activity, "该资源已经下架。", Toast.LENGTH_SHORT).show();
			} else if (info.localurl.url != null) {
				startLocalDownload(info, info.localurl.url);
			} else {
				Toast.makeText(activity, "该资源已经下架。", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Tasks are keyed by the stored downloading url plus file type; the url is copied onto
			// info so later steps use the same key.
			ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(downInfo.downloadingUrl, info.downFileType);
			info.downloadingUrl = downInfo.downloadingUrl;
			if (task != null) {
				if (info.localurl != null) {
					// A null local url is stored as an empty string, so the task never holds null
					// there.
					task.localUrl = info.localurl.url == null ? "" : info.localurl.url;
				}
				if (task.state != ResTaskInfo.State.SUCC.ordinal()) {
					// WAITING, PREPARE, DOWNLOAD_START and DOWNLOAD_PROGRESS count as running and
					// get paused; any other non-SUCC state is resumed, so repeated taps toggle
					// between the two.
					if (task.state != ResTaskInfo.State.WAITING.ordinal()
							&& task.state != ResTaskInfo.State.PREPARE.ordinal()
							&& task.state != ResTaskInfo.State.DOWNLOAD_START.ordinal()
							&& task.state != ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal()) {
						// resume only when the rest of the file fits into the free space
						StoragePathManager.getInstance();
						// The bytes still needed are pageSize minus the progress already saved,
						// unless the record's error needs a restart; that amount must fit 1.3
						// times. For pageSize 100,000,000 with progress 40,000,000, this needs
						// 78,000,000 free in getAvailableSize's units.
						if (UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir()) < (long) ((info.pageSize
								- (task.record != null
								&& !DownloadErrorUtils.needsRestart(task.record.error)
								? task.record.progress : 0L)) * 1.3F)) {
							Toast.makeText(activity, "下载空间不足，请清理空间后重试", Toast.LENGTH_SHORT).show();
						} else {
							// Title and original name are refreshed from info before resuming, so
							// the task shows current names.
							task.title = info.getAppTitle();
							task.originalName = info.filename;
							ResTaskManager.getInstance().startTask(task);
						}
					} else {
						ResTaskManager.getInstance().pauseTask(task);
					}
				}
			} else {
				// A database record exists but the manager has no task, so a new task is built;
				// the whole pageSize counts, e.g. 50,000,000 needs 65,000,000 free.
				StoragePathManager.getInstance();
				if (UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir()) < (long) (info.pageSize * 1.3F)) {
					Toast.makeText(activity, "下载空间不足，请清理空间后重试", Toast.LENGTH_SHORT).show();
				} else {
					// The new task reuses the url copied onto info above, so a later lookup by
					// downloadInfo's url finds this task.
					ResTaskInfo newTask = ResTaskInfoFactory.create();
					newTask.url = info.downloadingUrl;
					if (info.localurl != null) {
						newTask.localUrl = info.localurl.url == null ? "" : info.localurl.url;
					}
					newTask.fileName = GameInfo.getFileName(info);
					newTask.type = info.downFileType;
					newTask.originalName = info.filename;
					newTask.title = info.getAppTitle();
					ResTaskManager.getInstance().startTask(newTask);
				}
			}
		}
	}

	/**
	 * Tags the page and starts the local download; unlike startLocalDownload, it does not redraw
	 * the list.
	 */
	void startUrlDownload(GameInfo info, String url) {
		info.tongjiPage = pageName;
		downloadHelper.downloadLocal(info, url);
	}

	/**
	 * Checks the patch's page in a DownloadCheckTask whose result comes back through
	 * PatchResultCallback, then at once tells the listener a patch download is ready. A missing
	 * localurl is passed as an empty string.
	 */
	void startPatchDownload(PatchInfo patch, int index) {
		GameInfo game = patch.gameInfo;
		String localUrl = game.localurl == null ? "" : game.localurl.url;
		PatchResultCallback callback = new PatchResultCallback(this);
		new DownloadCheckTask(callback, localUrl, patch, patch.pageUrl, patch.stage).start();
		notifyListener(true);
	}

	/**
	 * Forwards a patch outcome to the listener when one is set; otherwise the result is discarded.
	 */
	void dispatchPatchResult(PatchInfo patch, String message, String detail, boolean success) {
		if (this.listener != null) {
			this.listener.setPatchInfo(patch, message, detail, success);
		}
	}

	/**
	 * Returns a url only when there is no cloud list and the local url is non-empty. With a cloud
	 * list, it starts the cloud download or shows the menu itself and returns null, and with no
	 * source at all it also returns null. So null means there is nothing more for the caller to
	 * download.
	 */
	String resolveDownloadUrl(GameInfo info) {
		String url = GameFileHandler.getLocalUrl(info);
		if (CollectionUtils.isEmpty(info.clouddownlist) && CollectionUtils.isEmpty(url)) {
			url = null;
		} else if (!CollectionUtils.isEmpty(info.clouddownlist)) {
			if (info.clouddownlist.size() == 1) {
				if (CollectionUtils.isEmpty(info.clouddownlist.get(0).url)) {
					Toast.makeText(activity, "该资源已经下架。", Toast.LENGTH_SHORT).show();
				} else {
					startCloudDownload(activity, info, info.clouddownlist.get(0).url);
				}
				url = null;
			} else {
				showCloudDownloadMenu(info);
				url = null;
			}
		}
		return url;
	}

	/**
	 * The selection listener is attached after show; CloudMenuClickListener gets the menu and the
	 * entity so it can act on the chosen entry.
	 */
	private void showCloudDownloadMenu(GameInfo entity) {
		CloudDownloadMenu cloudDownloadMenu = UtilsMenu.createCloudMenu(activity, entity.clouddownlist);
		cloudDownloadMenu.show();
		cloudDownloadMenu.setOnItemSelectListener(new CloudMenuClickListener(this, cloudDownloadMenu, entity));
	}

	// Opens the cloud-disk download page for the given url.
	void startCloudDownload(Context context, GameInfo info, String url) {
		// Takes the name of the last cloud entry whose url matches; it stays empty if none match.
		String name = "";
		for (CloudDownloadItem item : info.clouddownlist) {
			if (url.equals(item.url)) {
				name = item.name;
			}
		}
		if (name.contains("")) {
			name = name.substring(0, name.indexOf(""));
			name += "";
		}
		// Tags the page before navigating, so the cloud page's statistics carry it.
		info.tongjiPage = pageName;
		AppNavigator.openNetPan(context, info, url, name, false);
	}

	/**
	 * Green is the default style; Red, Gray and GrayFull swap the background, and GrayFull shares
	 * Gray's text colour. isEnable only toggles clickability; the click listener stays attached.
	 */
	private void setButtonState(Button button, String text, Constants.BtnColor state, boolean isEnable) {
		int buttonBackgroudId = DrawableIds.style_button_green_trans_rect_5p;
		int textColor = ColorRes.color_base_green;
		if (state == Constants.BtnColor.Red) {
			buttonBackgroudId = DrawableIds.style_button_red_trans_rect_5p;
			textColor = ColorRes.download_btn_red_trans;
		} else if (state == Constants.BtnColor.Gray) {
			buttonBackgroudId = DrawableIds.style_button_gray_trans_rect_5p;
			textColor = ColorRes.download_btn_gray_trans;
		} else if (state == Constants.BtnColor.GrayFull) {
			buttonBackgroudId = DrawableIds.style_button_gray_full_rect_5p;
			textColor = ColorRes.download_btn_gray_trans;
		}
		button.setText(text);
		button.setClickable(isEnable);
		button.setBackgroundResource(buttonBackgroudId);
		button.setTextColor(activity.getResources().getColor(textColor));
	}

	/**
	 * Runs three passes on a possibly recycled holder: text and images, then the movie or game
	 * sizing, then button style and progress view from the task state. Every pass sets its own
	 * fields again, because a recycled view still holds the previous row's values.
	 */
	public final void bindView(ViewHolder holder, final GameInfo entity) {
		holder.idText.setText(String.valueOf(entity.appid));
		// Requests the 160x160 JPEG variant built from the logo url.
		holder.coverImage.setImageUrl(String.format("%s_160x160.jpeg", entity.applogo), ImageConfig.getInstance().getImageLoader());
		// Titles are cut to 12 characters by ProgressFormatter.truncate.
		holder.titleText.setText(ProgressFormatter.truncate(entity.getAppTitle(), 12));

		holder.actionButton.setVisibility(View.VISIBLE);
		// The tag is how the shared itemClickListener learns which entity was tapped.
		holder.actionButton.setTag(entity);
		holder.actionButton.setOnClickListener(this.itemClickListener);
		// Tapping the row body, rather than the button, goes to ItemOpenListener for this entity.
		holder.container.findViewById(ViewIds.ly_game).setOnClickListener(new ItemOpenListener(this, entity));

		// split 360 string
		String game360sub = ProgressFormatter.extract360(entity.appcrackdesc.trim());
		// A null extract keeps whatever extract360 the entity already had; appcrackdesc must be
		// non-null here, because trim is called on it.
		if (game360sub != null) {
			entity.extract360 = game360sub;
		}

		// An empty description is written explicitly so a recycled row doesn't keep old text.
		if (entity.shortdesc != null && !entity.shortdesc.isEmpty()) {
			holder.descText.setText(String.valueOf(entity.shortdesc));
		} else {
			holder.descText.setText("");
		}

		// render cover and icon
		if (pageName != null && !pageName.equals(AppConstants.EXCLUDED_PAGE) && DownFileType.isMovie(entity.downFileType)) {
			// General information
			holder.infoText.setText(entity.system);

			// quality information
			TextView tv = holder.movieTypeText;
			String quality = entity.appversion;
			tv.setVisibility(View.VISIBLE);

			if (quality.contains("")) {
				tv.setText("");
				tv.setBackgroundResource(DrawableIds.icon_movie_type_gao_qing);
			} else if (quality.contains("")) {
				tv.setText("");
				tv.setBackgroundResource(DrawableIds.icon_movie_type_bd);
			} else if (quality.contains("")) {
				tv.setText("");
				tv.setBackgroundResource(DrawableIds.icon_movie_type_ts);
			} else {
				tv.setVisibility(View.INVISIBLE);
			}

			// Movie rows use their own description colour; the game branch sets the other one, so
			// both branches always set it.
			holder.descText.setTextColor(activity.getResources().getColor(ColorRes.download_film_desc));

			// height and width of cover image
			RelativeLayout.LayoutParams layoutParamCover = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
			// Movie covers use the taller 65x85 dp portrait size.
			layoutParamCover.height = coverHeight;
			layoutParamCover.width = coverWidth;
			holder.coverImage.setLayoutParams(layoutParamCover);

			// height of button and progressbar
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) holder.switcher.getLayoutParams();
			// Movie rows give the button and progress switcher the taller 56 dp height.
			layoutParam.height = largeIconHeight;
			holder.switcher.setLayoutParams(layoutParam);
		} else {
			// Category, then four spaces, then size: category "RPG" with appsize "120M" gives "RPG
			// 120M"; without a category, it shows only the size.
			String infoText = "";

			if (entity.categoryname != null && !entity.categoryname.isEmpty()) {
				infoText += (entity.categoryname + "    ");
			}

			infoText += entity.appsize + "";
			holder.infoText.setText(infoText);

			// GONE removes the quality badge from the game layout, while the movie branch uses
			// INVISIBLE to keep its space.
			holder.movieTypeText.setVisibility(View.GONE);
			holder.descText.setTextColor(activity.getResources().getColor(ColorRes.download_game_desc));

			// width and height of icon image
			RelativeLayout.LayoutParams layoutParamCover = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
			// Game icons are square, 56x56 dp.
			layoutParamCover.height = iconHeight;
			layoutParamCover.width = iconWidth;
			holder.coverImage.setLayoutParams(layoutParamCover);

			// layout button and progressbar
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) holder.switcher.getLayoutParams();
			// Game rows use the shorter 30 dp switcher.
			layoutParam.height = progressHeight;
			holder.switcher.setLayoutParams(layoutParam);
		}

		// Child 0 is the button view; each row starts on it, and only the progress pass below
		// switches to child 1.
		holder.switcher.setDisplayedChild(0);

		// render button
		if (entity.businessType == UtilsEnumBiz.MOVIE.getIndex() && CollectionUtils.isEmpty(entity.clouddownlist)) {
			// Still clickable, so the tap reaches onDownloadClick and shows the unavailable toast.
			setButtonState(holder.actionButton, "", Constants.BtnColor.Gray, true);
		} else if (entity.businessType == UtilsEnumBiz.ONLINE.getIndex()) {
			setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);
		} else if (PackageUtils.isInstalled(activity, entity.packname)) {
			// final installed state
			setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);

			// An installed app that needs an update only changes the button text, not its colour.
			if (PackageUtils.needUpdate(activity, entity.packname, entity.versionCode)) {
				holder.actionButton.setText("");
			}
		} else {
			// No recorded download means the plain green start button.
			DownloadInfo downInfo = DownloadDbHelper.getInstance().getDownloadInfo(entity.appid);
			if (downInfo == null) {
				setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);
				holder.switcher.setDisplayedChild(0);
			} else {
				String downloadUrl = downInfo.downloadingUrl;
				// Uses the same url-plus-type key as onDownloadClick, so both see the same task.
				ResTaskInfo record = ResTaskManager.getInstance().getTaskInfo(downloadUrl, entity.downFileType);

				if (record != null) {
					// Before any bytes arrive, the button is disabled; GrayFull marks it as busy.
					if (record.state == ResTaskInfo.State.INIT.ordinal()
							|| record.state == ResTaskInfo.State.WAITING.ordinal()
							|| record.state == ResTaskInfo.State.PREPARE.ordinal()
							|| record.state == ResTaskInfo.State.DOWNLOAD_START.ordinal()) {
						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when init ");
						setButtonState(holder.actionButton, "", Constants.BtnColor.GrayFull, false);

					} else if (record.state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal()) {
						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when DOWNLOADING ");
						// Tapping pauses, but only once the total size is known; until then the
						// button stays disabled. record.record is read without a null check in
						// this state.
						if (record.record.total > 0) {
							setButtonState(holder.actionButton, "", Constants.BtnColor.Gray, true);
						} else {
							setButtonState(holder.actionButton, "", Constants.BtnColor.GrayFull, false);
						}
					} else if (record.state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal()) {
						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when pause ");
						// A paused task shows red and stays clickable, so the tap resumes it.
						setButtonState(holder.actionButton, "", Constants.BtnColor.Red, true);
					} else if (record.state == ResTaskInfo.State.UNZIP_NOT_START.ordinal()) {
						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(),
								"reloadProgress when hpk file not unzip ");
						setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);

					} else if (record.state == ResTaskInfo.State.UNZIP_PROGRESSING.ordinal()) {
						long current = record.unzipProgress.progress;
						long total = record.unzipProgress.total;

						// Unzipping can't be interrupted from the row, so the button is disabled.
						setButtonState(holder.actionButton, "", Constants.BtnColor.GrayFull, false);

					} else if (record.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
						// Only restart-needed and network errors style the button; for any other
						// error, or a null record, the button keeps whatever it showed before.
						if (record.record != null && DownloadErrorUtils.needsRestart(record.record.error)) {
							setButtonState(holder.actionButton, "", Constants.BtnColor.Red, true);
						}

						if (record.record != null && DownloadErrorUtils.isNetworkError(record.record.error)) {
							setButtonState(holder.actionButton, "", Constants.BtnColor.Red, true);
						}

					} else if (record.state == ResTaskInfo.State.SUCC.ordinal()) {
						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(),
								"reloadProgress when COMPLETION ");

						// Completed type 0 and type 5 tasks get red, and every other type gets
						// green.
						if (record.type == 0 || record.type == 5) {
							setButtonState(holder.actionButton, "", Constants.BtnColor.Red, true);
						} else {
							setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);
						}
					}
				} else {
					Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when record null ");
					// A database record with no live task looks like a fresh start.
					setButtonState(holder.actionButton, "", Constants.BtnColor.Green, true);
				}

				// status of progress bar
				if (record != null) {
					// This second pass picks the switcher child and progress texts; the error
					// state shows child 1 with the error message.
					if (record.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						DownloadRecord dp = record.record;
						if (dp != null) {
							Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when error = " + dp.error);
							// With a known total, the bar keeps the partial progress so the user
							// sees how far it got; the percent text is set but hidden.
							if (dp.total > 0) {
								holder.statusText.setText("不小心中断啦，请继续下载");

								holder.percentText.setText(ProgressFormatter.formatProgress((int) dp.progress, (int) dp.total));
								holder.percentText.setVisibility(View.INVISIBLE);
								holder.progressBar.setMax((int) dp.total);
								holder.progressBar.setProgress((int) dp.progress);
							} else {
								// When the total is unknown, network errors invite a retry, while
								// other errors ask the user to delete and download again.
								if (DownloadErrorUtils.isNetworkError(dp.error)) {
									holder.statusText.setText("不小心中断啦，请继续下载");

									holder.percentText.setText(ProgressFormatter.formatProgress(0, (int) dp.total));
									holder.percentText.setVisibility(View.INVISIBLE);
									holder.progressBar.setMax(100);
									holder.progressBar.setProgress(0);
								} else {
									holder.statusText.setText("出错啦, 请删除并重新下载");

									holder.percentText.setText(ProgressFormatter.formatProgress(0, (int) dp.total));
									holder.percentText.setVisibility(View.INVISIBLE);
									holder.progressBar.setMax(100);
									holder.progressBar.setProgress(0);
								}
							}
						} else {
							// Without a download record, the error is treated as not resumable.
							holder.statusText.setText("出错啦, 请删除并重新下载");

							holder.percentText.setText(ProgressFormatter.formatProgress(0, 100));
							holder.percentText.setVisibility(View.INVISIBLE);
							holder.progressBar.setMax(100);
							holder.progressBar.setProgress(0);
						}
					} else if (record.state == ResTaskInfo.State.INIT.ordinal()
							|| record.state == ResTaskInfo.State.WAITING.ordinal()
							|| record.state == ResTaskInfo.State.PREPARE.ordinal()
							|| record.state == ResTaskInfo.State.DOWNLOAD_START.ordinal()) {
						// Pre-download states show the progress child with an empty status.
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						DownloadRecord dp = record.record;

						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when init ");
						if (dp != null) {
							// With the total still 0, the bar shows 0 of 100, since a max of 0
							// would give no scale.
							if (dp.total == 0) {
								holder.statusText.setText("");

								holder.percentText.setText(ProgressFormatter.formatProgress((int) dp.progress, (int) dp.total));
								holder.percentText.setVisibility(View.INVISIBLE);
								holder.progressBar.setMax(100);
								holder.progressBar.setProgress(0);
							} else {
								// With a known total, the views change only while progress is 0;
								// otherwise they keep their previous values.
								if (dp.progress == 0) {
									holder.statusText.setText("");

									holder.percentText.setText(ProgressFormatter.formatProgress((int) dp.progress, (int) dp.total));
									holder.percentText.setVisibility(View.INVISIBLE);
									holder.progressBar.setMax((int) dp.total);
									holder.progressBar.setProgress((int) dp.progress);
								}
							}
						} else {
							holder.statusText.setText("");

							holder.percentText.setText("");
							holder.percentText.setVisibility(View.INVISIBLE);
							holder.progressBar.setMax(100);
							holder.progressBar.setProgress(0);
						}
					} else if (record.state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal()) {
						// Paused rows keep the percent visible, unlike the error and pre-download
						// branches, which hide it.
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						DownloadRecord dp = record.record;

						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(), "reloadProgress when pause ");
						if (dp != null) {
							if (dp.total > 0) {
								holder.statusText.setText("");
								holder.percentText.setText(ProgressFormatter.formatProgress((int) dp.progress, (int) dp.total));

								holder.progressBar.setMax((int) dp.total);
								holder.progressBar.setProgress((int) dp.progress);
							} else {
								holder.statusText.setText("");
								holder.percentText.setText(ProgressFormatter.formatProgress(0, (int) dp.total));

								holder.progressBar.setMax(100);
								holder.progressBar.setProgress(0);
							}
						} else {
							holder.statusText.setText("");
							holder.percentText.setText("");

							holder.progressBar.setMax(100);
							holder.progressBar.setProgress(0);
						}
					} else if (record.state == ResTaskInfo.State.UNZIP_NOT_START.ordinal()) {
						// Unzip that has not started, and unzip start, both show a fixed 0% on a
						// 0/100 bar.
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(),
								"reloadProgress when hpk file not start unzip ");

						holder.statusText.setText("");
						holder.percentText.setText("0%");

						holder.progressBar.setMax(100);
						holder.progressBar.setProgress(0);
					} else if (record.state == ResTaskInfo.State.UNZIP_START.ordinal()) {
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						holder.statusText.setText("");
						holder.percentText.setText("0%");

						holder.progressBar.setMax(100);
						holder.progressBar.setProgress(0);
					} else if (record.state == ResTaskInfo.State.UNZIP_PROGRESSING.ordinal()) {
						// The percent is truncated: 30 of 120 gives 0.25 and "25%", with the bar
						// at max 120 and progress 30. A zero total leaves the texts and bar
						// unchanged.
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						if (record.unzipProgress.total > 0) {
							float percent = (float) record.unzipProgress.progress / record.unzipProgress.total;
							String progressText = (int) (percent * 100) + "%";

							holder.statusText.setText("");
							holder.percentText.setText(progressText);

							holder.progressBar.setMax((int) record.unzipProgress.total);
							holder.progressBar.setProgress((int) record.unzipProgress.progress);
						}
					} else if (record.state == ResTaskInfo.State.SUCC.ordinal()) {
						// A finished task goes back to the button child, whose style the first
						// pass already chose.
						holder.switcher.setDisplayedChild(0);

						Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(),
								"reloadProgress when COMPLETION ");
					} else {
						// Every remaining state, including DOWNLOAD_PROGRESS, falls through to
						// here and shows the byte progress of the download record.
						holder.switcher.setDisplayedChild(1);
						holder.percentText.setVisibility(View.VISIBLE);

						DownloadRecord dp = record.record;
						if (dp != null) {
							if (dp.total > 0) {
								holder.statusText.setText("");
								holder.percentText.setText(ProgressFormatter.formatProgress((int) dp.progress, (int) dp.total));

								holder.progressBar.setMax((int) dp.total);
								holder.progressBar.setProgress((int) dp.progress);
							} else {
								holder.statusText.setText("");
								holder.percentText.setText(ProgressFormatter.formatProgress(0, (int) dp.total));

								holder.progressBar.setMax(100);
								holder.progressBar.setProgress(0);
							}
						} else {
							holder.statusText.setText("");
							holder.percentText.setText(ProgressFormatter.formatProgress(0, 100));

							holder.progressBar.setMax(100);
							holder.progressBar.setProgress(0);
						}
					}
				} else {
					Logger.debug(AbstractGameDownloadItemAdapter.class.getSimpleName(),
							"reloadProgress when record null ");
					// No live task means the button view, which matches the green style set above.
					holder.switcher.setDisplayedChild(0);
				}
			}
		}
	}

	/**
	 * The second argument is the url to download; the redraw makes the row reflect the new task
	 * state.
	 */
	private void startLocalDownload(GameInfo entity, String message) {
		entity.tongjiPage = pageName;
		downloadHelper.downloadLocal(entity, message);
		notifyDataSetChanged();
	}
	
	/**
	 * Tells the listener whether the ready-download view should be visible; it does nothing while
	 * no listener is set.
	 */
	private void notifyListener(boolean hasPatch) {
		if (this.listener != null) {
			this.listener.setReadyDownloadVisible(hasPatch);
		}
	}
	
	/**
	 * Replaces any earlier listener; pass null to stop patch callbacks.
	 */
	public final void setListener(PatchCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * PatchMessageHandler receives the PatchInfo messages posted by the two request methods below.
	 */
	Handler handler = new PatchMessageHandler(this);
	
	/**
	 * Moves the patch to stage 2, points it at the cloud download page and clears any form
	 * parameters, then posts it. The 1 ms delay means the handler processes it on a later message
	 * loop pass, not inside this call.
	 */
	public final void requestDownload(PatchInfo patch) {
		patch.stage = 2;
		patch.downloadUrl = BaiduCloudUtils.getDownloadPageUrl(patch.url);
		patch.formParams = null;
		
		Message msg = handler.obtainMessage();
		msg.obj = patch;
		handler.sendMessageDelayed(msg, 1);
	}
	
	/**
	 * Builds a new stage 3 PatchInfo instead of changing the caller's. It copies the game, page
	 * url and url, targets the share API, and carries form parameters built from the share link
	 * and extract code.
	 */
	public final void requestDownloadWithParams(PatchInfo patch, String sharelink, String extractCode) {
		List<NameValuePair> list = BaiduCloudUtils.buildParams(patch.url, sharelink, extractCode);
		
		PatchInfo newPatch = new PatchInfo();
		newPatch.stage = 3;
		newPatch.gameInfo = patch.gameInfo;
		newPatch.pageUrl = patch.pageUrl;
		newPatch.url = patch.url;
		newPatch.downloadUrl = BaiduCloudUtils.getShareApiUrl(patch.url);
		newPatch.formParams = list;
		
		Message msg = handler.obtainMessage();
		msg.obj = newPatch;
		handler.sendMessageDelayed(msg, 1);
	}

}
