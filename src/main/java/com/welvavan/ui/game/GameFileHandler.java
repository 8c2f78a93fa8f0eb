/*
 * Turns a game file or game record into the next user action: installing or opening the file,
 * launching a matching emulator, or starting a download. openGameFile picks a route first by file
 * extension, then by the record's businessType. For emulator types it either shows a storage-path
 * hint wired to EmulatorInstallListener, which calls back into installEmulator, launches the
 * emulator directly, or shows DownloadDialog when the package is missing. The download methods run
 * tracking hooks, then either open the link in a browser or go through startDownload, which queues
 * a ResTaskManager task after a free-space check. The three LoadingDialog fields are built once in
 * the constructor on the same Activity and afterwards are only shown or cancelled.
 */
package com.welvavan.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.HashUtils;
import com.welvavan.framework.base.utils.IntentUtils;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.CloudDownloadItem;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.download.DownloadModule;
import com.welvavan.utils.AccountStore;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.PspUtils;
import com.welvavan.utils.UtilsEnumBiz;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.dialog.ConfirmDialog2;
import com.welvavan.framework.base.widget.dialog.LoadingDialog;

import java.io.File;

public final class GameFileHandler {
    /**
     * Context for every dialog, toast, Intent and launch here; the DownloadDialog paths cast it to
     * FragmentActivity, so it must be one whenever those paths can be reached.
     */
    private Activity activity;
    /**
     * Three separate dialogs so the loading, warning and tip states can be toggled independently;
     * inside this class only warningDialog is toggled, and only closed, by the download paths.
     */
    private LoadingDialog loadingDialog;
    private LoadingDialog warningDialog;
    private LoadingDialog tipDialog;
    
    public GameFileHandler(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(this.activity);
        warningDialog = new LoadingDialog(this.activity);
        tipDialog = new LoadingDialog(this.activity);
    }
    
    /**
     * Returns true only when the package is installed and needUpdate rejects
     * gameInfo.versionCode. In that case it launches the installed package. A package that is not
     * installed gives false.
     */
    public final boolean uninstallOldVersion(GameInfo gameInfo) {
        boolean result = false;
        
        if (PackageUtils.isInstalled(activity, gameInfo.packname)
                && !PackageUtils.needUpdate(activity, gameInfo.packname, gameInfo.versionCode)) {
            PackageUtils.launchApp(activity, gameInfo.packname);
            result = true;
        }
        
        return result;
    }
    
    /**
     * Returns gameInfo.localurl.url, or null when localurl itself is null; it is static and reads
     * nothing from the handler.
     */
    public static String getLocalUrl(GameInfo gameInfo) {
        String localUrl = null;
        if (gameInfo.localurl != null) {
            localUrl = gameInfo.localurl.url != null ? gameInfo.localurl.url : null;
        }
        return localUrl;
    }

    /**
     * Shows the dialog when flag4show is true and cancels it otherwise; the warning and tip
     * toggles below repeat this on their own dialogs, so none of the three affects another.
     */
    public final void toggleLoadingDialog(boolean flag4show) {
        if (loadingDialog != null) {
            if (flag4show) {
                loadingDialog.show();
            } else {
                loadingDialog.cancel();
            }
        }
    }
    
    public final void toggleWarningDialog(boolean flag4show) {
        if (warningDialog != null) {
            if (flag4show) {
                warningDialog.show();
            } else {
                warningDialog.cancel();
            }
        }
    }
    
    public final void toggleTipDialog(boolean flag4show) {
        if (tipDialog != null) {
            if (flag4show) {
                tipDialog.show();
            } else {
                tipDialog.cancel();
            }
        }
    }

    /**
     * Checks run in a fixed order: extensions first (.apk, .hpk, video, .iso/.cso), then
     * gameInfo.businessType, then a generic viewer, so the extension wins, e.g. an .apk whose
     * businessType is GBA is installed, not sent to an emulator. Only the video test lowercases
     * the name, so GAME.ISO skips the .iso branch and goes on to the type checks. The .apk and
     * video branches never read gameInfo.
     */
    public final void openGameFile(Activity sourceActivity, File file, GameInfo gameInfo) {
        String tmpPath = null;
        String infoPath = null;

        if (file.getName().endsWith(".apk")) {
            Intent intent;

            // From API 14 the dedicated install action is started from the handler's activity;
            // older versions view the file with the package-archive MIME type from sourceActivity,
            // adding FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(Uri.fromFile(file));
                activity.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sourceActivity.startActivity(intent);
            }
        } else if (file.getName().endsWith(".hpk")) {
            String name = "hpk" + gameInfo.appid;
            tmpPath = UtilsFile.getTempDir()
                    + HashUtils.hash(String.valueOf(gameInfo.appid))
                    + "-tmp.apk";
            infoPath = UtilsFile.getTempDir()
                    + HashUtils.hash(String.valueOf(gameInfo.appid))
                    + "-info.txt";
            
           
        } else if (file.getName().toLowerCase().endsWith(".rmvb")
                || file.getName().toLowerCase().endsWith(".mp4")) {
            // The player screen asks which app plays the video (and tells when none can).
            Intent intent = new Intent(activity, PlayVideoActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            // The type extra is the text after the last dot, lowercased, e.g. Movie.MP4 gives mp4;
            // the branch condition guarantees a dot is present.
            intent.putExtra("type", file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
            activity.startActivity(intent);
        } else if (file.getName().endsWith(".iso")
                || file.getName().endsWith(".cso")) {
            Logger.debug("", "this is iso file");

            // The path is stored before the install check, so it is kept even when the download
            // dialog is shown instead of the emulator.
            PspUtils.setGamePath(activity, file.getAbsolutePath());
            if (PackageUtils.isInstalled(activity, "org.ppsspp.ppsspp3kqq")) {
                AppConstants.getInstance().onPspLaunch();
                DeviceUtils.prepareLaunch(activity, "org.ppsspp.ppsspp3kqq");
                PackageUtils.launchApp(activity, "org.ppsspp.ppsspp3kqq");
            } else {
                // The dialog is built from the record's businessType and shown with a null tag;
                // the cast throws ClassCastException unless activity is a FragmentActivity.
                DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
                FragmentManager fm = ((FragmentActivity) activity)
                        .getSupportFragmentManager();
                downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.GBA.getIndex()) {
            Logger.debug("", "this is gba file");
            
            StoragePathManager.getInstance();
            // Hint text is a type-specific prefix followed by the current storage root from
            // StoragePathManager.
            String hint = "GBA游戏文件存储路径为(内置存储卡)" +
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.fastemulator.gba")) {
            	// The flag is keyed by the type's index; EmulatorInstallListener sets it on the
            	// negative button but not on the positive one, so confirming launches the emulator
            	// while leaving the flag unset.
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.GBA.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.GBA));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.GBA);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.GBC.getIndex()) {
            Logger.debug("", "this is gbc file");
            
            StoragePathManager.getInstance();
            String hint = "GBC游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.explusalpha.GbcEmu")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.GBC.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.GBC));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.GBC);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.NDS.getIndex()) {
            Logger.debug("", "this is nds file");
            
            StoragePathManager.getInstance();
            String hint = "NDS游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.dsemu.drasticcn")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.NDS.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.NDS));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.NDS);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.NES.getIndex()) {
            Logger.debug("", "this is nes file");
            
            StoragePathManager.getInstance();
            String hint = "NES游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.explusalpha.NesEmu")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.NES.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.NES));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.NES);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.SFC.getIndex()) {
            Logger.debug("", "this is sfc file");
            
            StoragePathManager.getInstance();
            String hint = "SFC游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.explusalpha.Snes9xPlus")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.SFC.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.SFC));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.SFC);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.SMD.getIndex()) {
            Logger.debug("", "this is smd file");
            
            StoragePathManager.getInstance();
            String hint = "SMD游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();
            if (PackageUtils.isInstalled(activity, "com.explusalpha.MdEmu")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.SMD.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.SMD));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.SMD);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.N64.getIndex()) {
            Logger.debug("", "this is n64 file");
            
            StoragePathManager.getInstance();
            String hint = "N64游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();

            if (PackageUtils.isInstalled(activity, "com.androidemu.n64")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.N64.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.N64));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.N64);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.NGP.getIndex()) {
            Logger.debug("", "this is ngp file");
            
            StoragePathManager.getInstance();
            String hint = "NGP游戏文件存储路径为(内置存储卡)" + 
                    StoragePathManager.getRootPath();

            if (PackageUtils.isInstalled(activity, "com.explusalpha.NgpEmu")) {
            	if (!AccountStore.getInstance().isTipShown(UtilsEnumBiz.NGP.getIndex())) {
            		ConfirmDialog2 dialog = new ConfirmDialog2(activity,
                            new EmulatorInstallListener(this, UtilsEnumBiz.NGP));
                    dialog.setTitleAndMessage(null, hint);
                    dialog.initLayout();
                    dialog.setButtons("取消", null, "确定");
                    dialog.show();
            	} else {
            		installEmulator(UtilsEnumBiz.NGP);
            	}
            } else {
            	DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
            	FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            	downloadDialog.show(fm, null);
            }
        } else if (gameInfo.businessType == UtilsEnumBiz.MAME.getIndex()) {
            if (PackageUtils.isInstalled(activity, "com.welvavan.mame4all")) {
                AppConstants.getInstance().onMameLaunch();
                DeviceUtils.prepareLaunch(activity, "com.welvavan.mame4all");
                // The key is the filename before its last .zip, e.g. kof97.zip gives kof97;
                // filename must contain .zip, since lastIndexOf returns -1 otherwise and
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                String mameKeyName = gameInfo.filename.substring(0, gameInfo.filename.lastIndexOf(".zip"));
                AppNavigator.openMame(activity, mameKeyName);
            } else {
                DownloadDialog downloadDialog = DownloadDialog.newInstance(gameInfo.businessType);
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                downloadDialog.show(fm, null);
            }
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "*/*");
            if (IntentUtils.isResolvable(activity, intent)) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "没有应用可以打开该文件", Toast.LENGTH_SHORT).show();
            }
        }
    }

	/**
	 * Looks up the display name of the cloud entry whose url equals link and passes it to
	 * AppNavigator.openNetPan; link must be non-null since equals is called on it, and with no
	 * match or an empty clouddownlist the name stays empty.
	 */
	public static void startCloudDownload(Context context, GameInfo info,
			String link) {
		String reportName = "";
		// the last entry whose url matches the link wins
		for (CloudDownloadItem item : info.clouddownlist) {
          reportName = link.equals(item.url) ? item.name : reportName;
		}
		// Everything from the first occurrence of the marker onward is replaced by the suffix,
		// e.g. A高速下载2 becomes A网盘.
		if (reportName.contains("高速下载")) {
			reportName = reportName.substring(0, reportName.indexOf("高速下载"))
					+ "网盘";
		}
		AppNavigator.openNetPan(context, info, link, reportName, false);
	}
	
	/**
	 * Saves a DB DownloadInfo and queues a ResTaskInfo only when free space in the download
	 * directory covers the remaining bytes plus the margin; otherwise it shows an out-of-space
	 * toast, closes the warning dialog and saves nothing. filename becomes the DB record's
	 * actualName, while the task's fileName comes from GameInfo.getFileName.
	 */
	public final void startDownload(GameInfo info, String filename, boolean fromWap) {
		Logger.info(this, "performDownload gameid(%d) pageSize(%d) url(%s)", info.appid,
				info.pageSize, info.downloadingUrl);

		DownloadInfo dlinfo = DownloadInfo.getDbInfo(info);
		dlinfo.downloadStatus = 0;
        dlinfo.fromWap = fromWap ? 1 : 0;
        dlinfo.actualName = filename;

        // Storage paths are refreshed before getDownloadDir is read for the free-space query.
        StoragePathManager.refresh();
        StoragePathManager.getInstance();
		long freeSize = com.welvavan.framework.base.utils.UtilsFile.getAvailableSize(StoragePathManager.getDownloadDir());
		DownloadRecord record = DownloadManager.getInstance().getRecord(info.downloadingUrl);
		long current = 0;
		// Existing progress counts as already downloaded only when the record has no error; a
		// missing or errored record counts from zero, so the full pageSize is required.
		if (record != null && !DownloadErrorUtils.isError(record.error)) {
			current = record.progress;
		}
		// reserve 30% more than the remaining size
		long incrementSize = (long) ((info.pageSize - current) * 1.3f);
		// Example: pageSize 100,000,000 with progress 40,000,000 needs 60,000,000 × 1.3 =
		// 78,000,000; 70,000,000 free fails here, 80,000,000 passes.
		if (incrementSize > freeSize) {
			Toast.makeText(activity, "空间不足了，请清理空间再下载。", Toast.LENGTH_LONG).show();
			toggleWarningDialog(false);
		} else {
			ResTaskInfo taskInfo = ResTaskInfoFactory.create();
			taskInfo.url = info.downloadingUrl;
			taskInfo.fileName = GameInfo.getFileName(info);
			taskInfo.type = info.downFileType;
			taskInfo.title = info.getAppTitle();
			taskInfo.originalName = info.filename;
			ResTaskManager.getInstance().addTask(taskInfo);
			DownloadDbHelper.getInstance().save(dlinfo);
		}
	}

	/**
	 * Reports the link for appId to DownloadModule, then fires the app-level download-recorded
	 * hook; it reads no handler state.
	 */
	public static void recordDownloadEntry(long appId, String url) {
		DownloadModule.getInstance().reportNetPanLink(appId, url);
		AppConstants.getInstance().onDownloadRecorded();
	}

	/**
	 * Runs the three tracking calls (onDownload, addUrl, reportDownload) before branching, so both
	 * paths are tracked; with browser download on for game APKs or movies the link opens in a
	 * browser, otherwise it goes through startDownload with fromWap false.
	 */
	public final void downloadLocal(GameInfo info, String dlink) {
		Logger.info("downloadLocal", "appid(%d) dlink(%s)", info.appid, dlink);
		AppConstants.getInstance().onDownload(String.valueOf(info.appid));
		com.welvavan.DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(dlink, info);
		DownloadModule.getInstance().reportDownload(info.appid);
		if (com.welvavan.HTApplication.getAccount().useBrowserDownload() && (UtilsEnumBiz.isGameApk(info.businessType) || 
				UtilsEnumBiz.isMovie(info.businessType))) {
			AppNavigator.openUrlInBrowser(activity, dlink);
			toggleWarningDialog(false);
		} else {
			// downloadingUrl must be set before startDownload, which reads it for its log line,
			// the progress lookup and the task URL.
			info.downloadingUrl = dlink;
			startDownload(info, GameInfo.getFileName(info), false);
		}
	}

	/**
	 * Uses the same browser test as downloadLocal but tracks inside each branch; on the in-app
	 * path the download starts first, then event 534 is posted with appid, link and title, and
	 * only then do the tracking calls run, with fromWap true.
	 */
	public final void downloadFromNetPan(GameInfo info, String link) {
		Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, link);
		if (com.welvavan.HTApplication.getAccount().useBrowserDownload() && (UtilsEnumBiz.isGameApk(info.businessType) || 
				UtilsEnumBiz.isMovie(info.businessType))) {
			AppConstants.getInstance().onDownload(String.valueOf(info.appid));
			com.welvavan.DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(link, info);
			DownloadModule.getInstance().reportDownload(info.appid);
			AppNavigator.openUrlInBrowser(activity, link);
			toggleWarningDialog(false);
		} else {
			Logger.info("downloadNetPan", "appid(%d) dlink(%s)", info.appid, link);
			// The toast is skipped when activity is null or finishing; this is the only null check
			// on activity in the class.
			if (activity != null && !activity.isFinishing())
    			Toast.makeText(activity, "下载即将开始...", Toast.LENGTH_SHORT).show();
			info.downloadingUrl = link;
			startDownload(info, GameInfo.getFileName(info), true);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 534, 
					String.valueOf(info.appid), link, info.getAppTitle());
			AppConstants.getInstance().onDownload(String.valueOf(info.appid));
			com.welvavan.DownloadManager.getInstance(HTApplication.getAppContext()).addUrl(link, info);
			DownloadModule.getInstance().reportDownload(info.appid);
		}
	}
	
	/**
	 * Package-private so EmulatorInstallListener in the same package can call it. Each case fires
	 * the type's launch hook, prepares the device for the package and launches it; types outside
	 * the eight listed, MAME included, do nothing. Cases compare getIndex values, not enum
	 * identity.
	 */
	void installEmulator(UtilsEnumBiz biz) {
		if (biz.getIndex() == UtilsEnumBiz.GBA.getIndex()) {
			AppConstants.getInstance().onGbaLaunch();
			DeviceUtils.prepareLaunch(activity, "com.fastemulator.gba");
        	PackageUtils.launchApp(activity, "com.fastemulator.gba");
		} else if (biz.getIndex() == UtilsEnumBiz.GBC.getIndex()) {
			AppConstants.getInstance().onGbcLaunch();
			DeviceUtils.prepareLaunch(activity, "com.explusalpha.GbcEmu");
			PackageUtils.launchApp(activity, "com.explusalpha.GbcEmu");
		} else if (biz.getIndex() == UtilsEnumBiz.NDS.getIndex()) {
			AppConstants.getInstance().onNdsLaunch();
			DeviceUtils.prepareLaunch(activity, "com.dsemu.drasticcn");
			PackageUtils.launchApp(activity, "com.dsemu.drasticcn");
		} else if (biz.getIndex() == UtilsEnumBiz.NES.getIndex()) {
			AppConstants.getInstance().onNesLaunch();
			DeviceUtils.prepareLaunch(activity, "com.explusalpha.NesEmu");
			PackageUtils.launchApp(activity, "com.explusalpha.NesEmu");
		} else if (biz.getIndex() == UtilsEnumBiz.SFC.getIndex()) {
			AppConstants.getInstance().onSfcLaunch();
			DeviceUtils.prepareLaunch(activity, "com.explusalpha.Snes9xPlus");
			PackageUtils.launchApp(activity, "com.explusalpha.Snes9xPlus");
		} else if (biz.getIndex() == UtilsEnumBiz.SMD.getIndex()) {
			AppConstants.getInstance().onSmdLaunch();
			DeviceUtils.prepareLaunch(activity, "com.explusalpha.MdEmu");
			PackageUtils.launchApp(activity, "com.explusalpha.MdEmu");
		} else if (biz.getIndex() == UtilsEnumBiz.N64.getIndex()) {
			AppConstants.getInstance().onN64Launch();
			DeviceUtils.prepareLaunch(activity, "com.androidemu.n64");
			PackageUtils.launchApp(activity, "com.androidemu.n64");
		} else if (biz.getIndex() == UtilsEnumBiz.NGP.getIndex()) {
			AppConstants.getInstance().onNgpLaunch();
			DeviceUtils.prepareLaunch(activity, "com.explusalpha.NgpEmu");
			PackageUtils.launchApp(activity, "com.explusalpha.NgpEmu");
		}
	}
}
