/*
 * Gathers the app's screen launches behind static helpers, so callers can open a screen without
 * knowing its intent keys, flags or request codes. Each helper builds an explicit Intent, puts the
 * extras that the target activity reads, and starts it with the given Context or Activity. Several
 * helpers first check UserManager's login state and open a login screen instead. A few also record
 * analytics, and openGameStrategy and openSpecWap share a value held by HTApplication. A themed
 * toast helper, an APK installer, a browser launcher and a launcher for an activity in another
 * package round out the class.
 */
package com.welvavan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.data.TagInfo;
import com.welvavan.data.UserManager;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.game.GameCommentItem;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.data.profile.ExchangeRecord;
import com.welvavan.data.profile.GiftInfo;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.GameInfo;
import com.welvavan.module.area.AreaInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.photo.PhotoItem;
import com.welvavan.module.chat.ChatNoticeItem;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.module.chat.ChatRoomDetail;
import com.welvavan.module.chat.ChatRoomInfo;
import com.welvavan.ui.area.category.GameCategoryListActivity;
import com.welvavan.ui.area.detail.GameStrategyActivity;
import com.welvavan.ui.area.nest.NestActivity;
import com.welvavan.ui.area.photo.PhotoActivity;
import com.welvavan.ui.area.photo.PhotoWallActivity;
import com.welvavan.ui.area.ring.RingCatListActivity;
import com.welvavan.ui.area.ring.RingCenterActivity;
import com.welvavan.ui.area.ring.RingContactsActivity;
import com.welvavan.ui.area.ring.RingSelectionActivity;
import com.welvavan.ui.area.spec.SpecialZoneActivity;
import com.welvavan.ui.base.WapActivity;
import com.welvavan.ui.bbs.AuditTopicActivity;
import com.welvavan.ui.bbs.CategoryDarenActivity;
import com.welvavan.ui.bbs.CategoryDetailActivity;
import com.welvavan.ui.bbs.CategoryForumListActivity;
import com.welvavan.ui.bbs.CategorySublistActivity;
import com.welvavan.ui.bbs.CategorySubscribeActivity;
import com.welvavan.ui.bbs.CategoryVoteActivity;
import com.welvavan.ui.bbs.CommentTopicActivity;
import com.welvavan.ui.bbs.ModifyTopicActivity;
import com.welvavan.ui.bbs.MoveTopicActivity;
import com.welvavan.ui.bbs.PublishTopicActivity;
import com.welvavan.ui.bbs.PublishTopicWishActivity;
import com.welvavan.ui.bbs.TopicDetailActivity;
import com.welvavan.ui.bbs.TopicListActivity;
import com.welvavan.ui.bbs.TopicSearchActivity;
import com.welvavan.ui.chat.ChatCreateActivity;
import com.welvavan.ui.chat.ChatDescEditActivity;
import com.welvavan.ui.chat.ChatNoticeEditActivity;
import com.welvavan.ui.chat.ChatPwdActivity;
import com.welvavan.ui.chat.ChatRoomActivity;
import com.welvavan.ui.chat.ChatRoomDetailActivity;
import com.welvavan.ui.chat.ChatUpdateActivity;
import com.welvavan.ui.download.DownloadMgrActivity;
import com.welvavan.ui.game.CategoryListActivity;
import com.welvavan.ui.game.CommentGameActivity;
import com.welvavan.ui.game.GameTopicListActivity;
import com.welvavan.ui.game.NetPanNewActivity;
import com.welvavan.ui.game.ResourceAcitivity;
import com.welvavan.ui.game.ResourceCategoryActivity;
import com.welvavan.ui.game.ResourceFineActivity;
import com.welvavan.ui.game.ResourceNewestActivity;
import com.welvavan.ui.game.ResourceRankActivity;
import com.welvavan.ui.game.ResourceSearchActivity;
import com.welvavan.ui.game.ResourceTopicActivity;
import com.welvavan.ui.game.ResourceTopicDetailActivity;
import com.welvavan.ui.home.CourseSearchActivity;
import com.welvavan.ui.home.HomeActivity;
import com.welvavan.ui.home.ReadRecordManager;
import com.welvavan.ui.loginAndRegister.ForgetPasswordActivity;
import com.welvavan.ui.loginAndRegister.LoginActivity;
import com.welvavan.ui.loginAndRegister.LoginMiActivity;
import com.welvavan.ui.loginAndRegister.PolicyActivity;
import com.welvavan.ui.loginAndRegister.RegisterActivity;
import com.welvavan.ui.loginAndRegister.RegisterByMiActivity;
import com.welvavan.ui.other.FeedbackActivity;
import com.welvavan.ui.other.WarningWapActivity;
import com.welvavan.ui.profile.FollowerListActivity;
import com.welvavan.ui.profile.FollowingListActivity;
import com.welvavan.ui.profile.MessageHistoryActivity;
import com.welvavan.ui.profile.ProfileCommentListActivity;
import com.welvavan.ui.profile.ProfileEditActivity;
import com.welvavan.ui.profile.ProfileExchangeCenterActivity;
import com.welvavan.ui.profile.ProfileExchangeDetailActivity;
import com.welvavan.ui.profile.ProfileExchangeRecordActivity;
import com.welvavan.ui.profile.ProfileExchangeSubmitActivity;
import com.welvavan.ui.profile.ProfileFavorActivity;
import com.welvavan.ui.profile.ProfileScoreActivity;
import com.welvavan.ui.profile.ProfileTopicListActivity;
import com.welvavan.ui.profile.ProfilexActivity;
import com.welvavan.ui.profile.UploadPhotoActivity;
import com.welvavan.ui.settings.ChooseSdCardActivity;
import com.welvavan.ui.settings.FolderSelectActivity;
import com.welvavan.ui.settings.SettingsActivity;
import com.welvavan.utils.DeviceUtils;
import com.welvavan.utils.UtilsFile;
import com.welvavan.widget.Constants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of static helpers; nothing here is ever instantiated, and each method builds
 * and fires its own Intent, so calls are independent except for the HTApplication and
 * AnalyticsManager values some of them set.
 */
public class AppNavigator
{

    /**
     * 判断当前app是否为游戏工具定制版本
     */
    public static boolean isGameToolsPackage()
    {
        // The running package name decides the build variant, because the same code ships under
        // more than one application id.
        String currentPackage = HTApplication.getAppContext().getPackageName();
        // Exact, case-sensitive match, so any other package id, including one with a suffix,
        // returns false.
        return currentPackage.equals("com.welvavan.gametools");
    }

    /** 判断当前app是否为ICC定制版本
     */
    public static boolean isIccGamePackage()
    {
        String currentPackage = HTApplication.getAppContext().getPackageName();
        // Same exact package-name test as isGameToolsPackage, against a different id; both can be
        // false, and at most one can be true.
        return currentPackage.equals("com.welvavan.iccgame");
    }

    /* ------- 通用函数 --------- */

    public static void showToast(Context context, String value)
    {
        // An icon id of 0 fails the icon > 0 test in showToastWithIcon, so a plain toast shows
        // only the text.
        showToastWithIcon(context, value, 0);
    }

    public static void showErrorToast(Context context, String value)
    {
        // The drawable id goes through to showToastWithIcon, which makes the icon view visible and
        // sets this image.
        showToastWithIcon(context, value, R.drawable.g_icon_error);
    }

    public static void showSuccessToast(Context context, String value)
    {
        showToastWithIcon(context, value, R.drawable.g_icon_succes);
    }

    /**
     * Shared body of the three toast helpers: it inflates a custom layout, fills its text and
     * optional icon, and shows the result centred for the short duration.
     */
    private static void showToastWithIcon(Context context, String value, int icon)
    {
        // A null context is ignored silently, so callers may pass a context that is already gone
        // without a null check.
        if (context == null)
            return;

        // A null parent is passed because the view is handed to the Toast rather than attached to
        // a hierarchy.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView tv = (TextView) v.findViewById(R.id.toast_msg);
        ImageView imgIcon = (ImageView) v.findViewById(R.id.toast_icon);

        // Only a positive resource id shows the icon; for 0 the ImageView keeps whatever
        // visibility the toast_view layout gives it.
        if (icon > 0) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(icon);
        }
        tv.setText(value);

        Toast toast = new Toast(context);
        // Zero x and y offsets keep the toast at the exact centre of the screen instead of the
        // platform's default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // A Toast made with its constructor has no view of its own, so setView must come before
        // show or nothing can be displayed.
        toast.setView(v);
        toast.show();
    }

    /**
     * Same as openHomeAt(context, 0); the tab index 0 is written into "currentIdx" from a local
     * variable.
     */
    public static void openHome(Context context)
    {
        Intent intent = new Intent();
        int index = 0;
        intent.putExtra("currentIdx", index);
        // With CLEAR_TOP, an existing HomeActivity in the task is reused and every activity above
        // it is finished, so home becomes the top screen again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, HomeActivity.class);
        // No NEW_TASK flag is set, so the platform expects an Activity context here; a
        // non-activity context must use a helper that adds FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    /**
     * HomeActivity reads "currentIdx" to choose its starting page; for example openHomeAt(ctx, 2)
     * clears activities above home and asks it to show index 2.
     */
    public static void openHomeAt(Context context, int index)
    {
        Intent intent = new Intent();
        intent.putExtra("currentIdx", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    public static void openUrlInBrowser(Context context, String url){
        // Uri.parse accepts any string, so a malformed URL still yields a Uri; whether an app can
        // handle it is only found out on launch.
        Uri uri = Uri.parse(url);
        // An implicit ACTION_VIEW intent lets the system choose the browser or other viewer for
        // the URI scheme.
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try{
            // If no installed app handles the URI, ActivityNotFoundException is caught and
            // dropped, so the call just returns with no screen and no message.
            context.startActivity(it);
        }catch(ActivityNotFoundException e){}
    }

    /* ------- 自带 --------- */
    public static void openResourceSearch(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openCourseSearch(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, CourseSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openCategoryForumList(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, CategoryForumListActivity.class);
        activity.startActivity(intent);
    }

    public static void openCategorySubscribe(Activity activity, long fumId)
    {
        Intent intent = new Intent();
        intent.putExtra("fum_id", fumId);
        intent.setClass(activity, CategorySubscribeActivity.class);
        // Request code 1 comes back to the calling activity's onActivityResult, letting it react
        // after the subscription screen closes; "fum_id" carries the forum id.
        activity.startActivityForResult(intent, 1);
    }

    public static void openCategoryVote(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, CategoryVoteActivity.class);
        context.startActivity(intent);
    }

    public static void openFeedback(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens CategoryListActivity with no "order" extra, so the activity uses its own default
     * ordering; openCategoryListOrdered is the same launch with that extra set.
     */
    public static void openCategoryList(Context context, long typeId, long catId,
        String title)
    {
        Intent intent = new Intent();
        intent.putExtra("cat_id", catId);
        intent.putExtra("type_id", typeId);
        intent.putExtra("title", title);
        intent.setClass(context, CategoryListActivity.class);
        context.startActivity(intent);
    }

    public static void openCategoryListOrdered(Context context, long typeId, long catId,
        String title, int order)
    {
        Intent intent = new Intent();
        intent.putExtra("cat_id", catId);
        intent.putExtra("type_id", typeId);
        intent.putExtra("title", title);
        // The only extra that differs from openCategoryList; it is an int passed through unchanged
        // to CategoryListActivity.
        intent.putExtra("order", order);
        intent.setClass(context, CategoryListActivity.class);
        context.startActivity(intent);
    }

	/*-----------ring------------------*/

    public static void launchActivity(Context context, Class c)
    {
        // The raw Class parameter is accepted as is; passing a class that is not a declared
        // activity fails only when the platform resolves the intent.
        context.startActivity(new Intent(context, c));
    }

	public static void launchActivityDirect(Context context, Class c)
	{
		context.startActivity(new Intent(context, c));
	}

    public static void openRingCategory(Context context, int typeId)
    {
        Intent intent = new Intent(context, RingCatListActivity.class);
        intent.putExtra("typeId", typeId);
        context.startActivity(intent);
    }

    public static void openRingContacts(Activity activity, String ringPath, RingInfo ringInfo)
    {
        Intent intent = new Intent(activity, RingContactsActivity.class);
        // Path and ring info travel together in one Bundle; RingInfo goes in as a Parcelable under
        // "info" and the path string under "path".
        Bundle bundle = new Bundle();
        bundle.putString("path", ringPath);
        bundle.putParcelable("info", ringInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openRingCenter(Context context)
    {
        Intent intent = new Intent(context, RingCenterActivity.class);
        context.startActivity(intent);
    }

    public static void openRingSelection(Context context, String ringType)
    {
        Intent intent = new Intent(context, RingSelectionActivity.class);
        intent.putExtra("ringType", ringType);
        context.startActivity(intent);
    }

    /*---------resource-----------------*/

    public static void openResource(Context context, long gameId)
    {
        Intent intent = new Intent(context, ResourceAcitivity.class);
        intent.putExtra("GAME_ID", gameId);
        context.startActivity(intent);
    }

    /**
     * Same launch as openResource plus a "TONGJI_PAGE" string, which lets ResourceAcitivity know
     * which page sent the user; openResource leaves that extra out.
     */
    public static void openResourceWithTongji(Context context, long gameId, String tongjiPage)
    {
        Intent intent = new Intent(context, ResourceAcitivity.class);
        intent.putExtra("GAME_ID", gameId);
        intent.putExtra("TONGJI_PAGE", tongjiPage);
        context.startActivity(intent);
    }

    /*---------chat room---------------*/

    public static void openChatRoom(Context context, ChatRoomInfo info, long roomId)
    {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        // The room is sent both as the full ChatRoomInfo and as a bare id, so the chat screen gets
        // the id even when the info object is null.
        intent.putExtra("chat_room_item", info);
        intent.putExtra("chat_room_id", roomId);
        context.startActivity(intent);
    }

    public static void openChatRoomDetail(Context context, long roomId, ChatUserInfo owner)
    {
        Intent intent = new Intent(context, ChatRoomDetailActivity.class);
        intent.putExtra("chat_room_id", roomId);
        intent.putExtra("chat_self", owner);
        context.startActivity(intent);
    }

    /**
     * One screen serves both creating and editing a room: "create" tells which mode to use and
     * "update_id" names the room being edited.
     */
    public static void openChatCreate(Context context, long roomId, boolean isCreate)
    {
        Intent intent = new Intent(context, ChatCreateActivity.class);
        intent.putExtra("create", isCreate);
        intent.putExtra("update_id", roomId);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the activity with request code 262; the room detail passed under
     * "update_chat_info" fills the form.
     */
    public static void openChatUpdate(Activity activity, ChatRoomDetail update)
    {
        Intent intent = new Intent(activity, ChatUpdateActivity.class);
        intent.putExtra("update_chat_info", update);
        activity.startActivityForResult(intent, 262);
    }

    public static void openChatDescEdit(Activity activity)
    {
        Intent intent = new Intent(activity, ChatDescEditActivity.class);
        // Request code 256 is shared with openChatDescEditWithDesc and also with openFolderSelect,
        // so an activity that starts more than one of these cannot tell the results apart by code
        // alone.
        activity.startActivityForResult(intent, 256);
    }

    /**
     * Unlike openChatDescEdit, it passes the current text under "desc" so the editor opens already
     * filled in.
     */
    public static void openChatDescEditWithDesc(Activity activity, String desc)
    {
        Intent intent = new Intent(activity, ChatDescEditActivity.class);
        intent.putExtra("desc", desc);
        activity.startActivityForResult(intent, 256);
    }

    public static void openChatNoticeEdit(Activity activity)
    {
        Intent intent = new Intent(activity, ChatNoticeEditActivity.class);
        // Request code 258 is used by both notice-edit helpers; openChatNoticeEditWithItem adds
        // the existing notice under "notice_item" for editing.
        activity.startActivityForResult(intent, 258);
    }

    public static void openChatNoticeEditWithItem(Activity activity, ChatNoticeItem item)
    {
        Intent intent = new Intent(activity, ChatNoticeEditActivity.class);
        intent.putExtra("notice_item", item);
        activity.startActivityForResult(intent, 258);
    }

    public static void openChatPwd(Activity activity)
    {
        Intent intent = new Intent(activity, ChatPwdActivity.class);
        // Request code 260 identifies the password screen's result in the caller's
        // onActivityResult.
        activity.startActivityForResult(intent, 260);
    }

    /* ------- 游戏相关 --------- */

    public static void openGameTopicList(Context context, long id)
    {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(context, GameTopicListActivity.class);
        context.startActivity(intent);
    }

    public static void openResourceTopicDetail(Context context, long topicId, String title)
    {
        Intent intent = new Intent();
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_title", title);
        intent.setClass(context, ResourceTopicDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Installs a package from local storage through the system installer, using the application
     * context so that no activity is needed.
     */
    public static void installApk(String filePath)
    {
        // A null or empty path, or a path UtilsFile reports as missing, makes the method return
        // with no feedback to the user.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        boolean isFileExist = UtilsFile.exists(filePath);
        if (!isFileExist) {
            return;
        }

        Intent install = new Intent(Intent.ACTION_VIEW);
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to run the installer.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type is the standard Android package type, which sends the intent to the
        // package installer and not to a generic file viewer.
        install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");

        HTApplication.getAppContext().startActivity(install);
    }

    /**
     * Puts the game info, URL, pan name and retry flag into extras for NetPanNewActivity; it adds
     * no flags, so it needs an Activity context.
     */
    public static void openNetPan(Context context, GameInfo info, String url, String panName,
        boolean retry)
    {
        Intent intent = new Intent();
        intent.putExtra("game_info", info);
        intent.putExtra("open_url", url);
        intent.putExtra("pan_name", panName);
        intent.putExtra("retry", retry);
        intent.setClass(context, NetPanNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The notification flag does two jobs: it is passed as "fromFloat" and, when true, it adds
     * NEW_TASK so the launch works from a non-activity context such as a notification handler.
     */
    public static void openDownloadMgr(Context context, int currentIdx, boolean notification)
    {
        Intent intent = new Intent();
        intent.putExtra("currentIdx", currentIdx);
        intent.putExtra("fromFloat", notification);
        if (notification) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, DownloadMgrActivity.class);
        context.startActivity(intent);
    }

    /* ------- 专区相关 --------- */

    public static void openSpecialZone(Context context, int openType, String zoneTitle, String zoneDesc,
                                       int zoneId)
    {
        // Extra keys come from SpecialZoneActivity's own constants, so renaming a key there keeps
        // the sender and receiver in step.
        Intent intent = new Intent(context, SpecialZoneActivity.class);
        intent.putExtra(SpecialZoneActivity.openTargetKey, openType);
        intent.putExtra(SpecialZoneActivity.zoneIdKey, zoneId);
        intent.putExtra(SpecialZoneActivity.titleKey, zoneTitle);
        intent.putExtra(SpecialZoneActivity.zoneDescKey, zoneDesc);

        context.startActivity(intent);
    }

    /* ------- 巢相关 --------- */

    public static void openNest(Context context, int openId, String title, String desc, int openStyle, String customUri)
    {
        // All five values are written under NestActivity's EXTRA_* keys; null strings are stored
        // as null extras rather than skipped.
        Intent intent = new Intent(context, NestActivity.class);
        intent.putExtra(NestActivity.EXTRA_OPEN_ID, openId);
        intent.putExtra(NestActivity.EXTRA_OPEN_STYLE, openStyle);
        intent.putExtra(NestActivity.EXTRA_TITLE, title);
        intent.putExtra(NestActivity.EXTRA_DESC, desc);
        intent.putExtra(NestActivity.EXTRA_URI, customUri);
        context.startActivity(intent);
    }

    /**
     * Opens a web page for a special zone and records analytics and reading history before the
     * page opens.
     */
    public static void openSpecWap(Context context, String url, String title){
        // The spec id is read from HTApplication.getUnreadCount, the same holder that
        // openGameStrategy fills with its category id through setUnreadCount, so the value seen
        // here depends on which strategy screen was opened last.
        AnalyticsManager.getInstance().setSpecId(HTApplication.getUnreadCount());
        Logger.info(AppNavigator.class, "startSpecWapActivity %d", HTApplication.getUnreadCount());
        // The URL is recorded with ReadRecordManager before launch, so the record is kept even if
        // the page then fails to load.
        ReadRecordManager.getInstance().record(url);
        // Wide view is forced to true, so after its analytics and history steps this opens the
        // page exactly as openWap does.
        openWapWithWide(context, url, title, true);
    }

    /* ------- 第三方页面 --------- */

    public static void openWap(Context context, String url, String title)
    {
        // Shortcut for openWapWithWide with wide view on; it skips the analytics and history steps
        // that openSpecWap adds.
        openWapWithWide(context, url, title, true);
    }

    public static void openWapWithWide(Context context, String url, String title, boolean useWide){
        Intent intent = new Intent(context, WapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // WapActivity reads the boolean "UseWideView"; openWapWithWide is the only web helper here
        // that lets the caller choose it.
        intent.putExtra("UseWideView", useWide);
        context.startActivity(intent);
    }

    public static void openWapWithFlag(Context context, String url, String title,
        boolean useWide, int flag)
    {
        Intent intent = new Intent(context, WapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("UseWideView", useWide);
        // Adds an int "flag" on top of the openWapWithWide extras; the other web helpers either
        // omit it or, in openWapNewTask, set it to WapActivity.DEFAULT_FLAG.
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Web launch meant for non-activity contexts: it sets NEW_TASK, uses WapActivity.DEFAULT_FLAG
     * for "flag" and always uses wide view.
     */
    public static void openWapNewTask(Context context, String url){
        Intent intent = new Intent(context, WapActivity.class);
        // No "title" extra is added here, so WapActivity gets no title from this helper.
        intent.putExtra("url", url);
        intent.putExtra("UseWideView", true);
        intent.putExtra("flag", WapActivity.DEFAULT_FLAG);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public static void openWarningWap(Context context, String url)
    {
        Intent intent = new Intent(context, WarningWapActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void openGameCategoryList(Context context, int categoryId, String title)
    {
        Intent intent = new Intent(context, GameCategoryListActivity.class);
        intent.putExtra(GameCategoryListActivity.EXTRA_TYPE_ID, categoryId);
        intent.putExtra(GameCategoryListActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The parameter called typeId is stored under the key "CAT_ID", so the receiving screen treats
     * it as a category id.
     */
    public static void openCategorySublist(Context context, long typeId, String title)
    {
        Intent intent = new Intent(context, CategorySublistActivity.class);
        intent.putExtra("CAT_ID", typeId);
        intent.putExtra("CAT_TITLE", title);
        context.startActivity(intent);
    }

    /* ------- 游戏专区 --------- */

    public static void openGameStrategy(Context context, int catId, String title,
        boolean flag)
    {
        // Only id and areaName are filled in the AreaInfo sent under "game_spec"; any other field
        // keeps the value AreaInfo gives it by default.
        AreaInfo specItem = new AreaInfo();
        specItem.id = catId;
        specItem.areaName = title;

        Intent intent = new Intent(context, GameStrategyActivity.class);
        intent.putExtra("game_spec", specItem);

        // These calls store the category id in HTApplication and AnalyticsManager before the
        // launch; openSpecWap later reads the HTApplication value back.
        HTApplication.setUnreadCount(specItem.id);
        AnalyticsManager.getInstance().setCategoryId(specItem.id);

        // Callers starting from a non-activity context pass flag = true to add NEW_TASK; with
        // false, the context must be an Activity.
        if (flag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /* ------- 社区相关 --------- */

    public static void openTopicList(Context context, TopicCategory item)
    {
        Intent intent = new Intent();
        // The cast picks the Parcelable overload of putExtra; openTopicSearch casts the same type
        // to Serializable instead, so TopicCategory must implement both for both helpers to work.
        intent.putExtra("category", (Parcelable) item);
        intent.setClass(context, TopicListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the activity with request code 1; "flag" is passed to
     * RegisterActivity unchanged.
     */
    public static void openRegister(Activity activity, int flag)
    {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, 1);
    }

    public static void openForgetPassword(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Login-gated: a logged-out user sees the login screen instead, and the publish screen is not
     * opened afterward by this method.
     */
    public static void openPublishTopic(Activity activity, long catId, List<TagInfo> list)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("cat_id", catId);
            Bundle bundle = new Bundle();
            // The cast requires the caller's list to be an ArrayList (or null); another List type
            // throws ClassCastException before the launch.
            bundle.putParcelableArrayList("taglist", (ArrayList<? extends Parcelable>) list);
            intent.putExtras(bundle);
            intent.setClass(activity, PublishTopicActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    public static void openPublishTopicWish(Activity activity, long cat_id, long tagId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("cat_id", cat_id);
            intent.putExtra("tag_id", tagId);
            intent.setClass(activity, PublishTopicWishActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    /**
     * The topic is sent as Serializable; after the launch, the analytics category is set from the
     * topic's category, or to 0 when the item or its category is null.
     */
    public static void openTopicDetail(Context context, TopicItem item)
    {
        Intent intent = new Intent();
        intent.putExtra("topic", (Serializable) item);
        intent.setClass(context, TopicDetailActivity.class);
        context.startActivity(intent);

        // A null item does not stop the launch: the extra is then null, and the analytics category
        // falls back to 0.
        if (item != null && item.getCategory() != null) {
            AnalyticsManager.getInstance().setCategoryId(item.getCategory().getCategoryID());
        } else {
            AnalyticsManager.getInstance().setCategoryId(0l);
        }
    }

    /**
     * Opens a topic by id alone, so the detail screen loads the post itself; "FROM_NOTIFICATION"
     * is only added when the flag is true and is absent otherwise.
     */
    public static void openTopicDetailFromNotification(Context context,
        long post_id, boolean fromNotification)
    {
        Intent intent = new Intent();
        intent.putExtra("postID", post_id);
        if (fromNotification) {
            intent.putExtra("FROM_NOTIFICATION", true);
        }

        // NEW_TASK is set unconditionally, because this path is used from notification handlers
        // where no activity context exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TopicDetailActivity.class);
        context.startActivity(intent);

        // No category is known from an id alone, so analytics is reset to category 0.
        AnalyticsManager.getInstance().setCategoryId(0l);
    }

    public static void openCategoryDetail(Context context, long catId)
    {
        Intent intent = new Intent();
        intent.putExtra("cat_id", catId);
        intent.setClass(context, CategoryDetailActivity.class);
        context.startActivity(intent);
    }

    public static void openCategoryDaren(Context context, long catId)
    {
        Intent intent = new Intent();
        intent.putExtra("cat_id", catId);
        intent.setClass(context, CategoryDarenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Chooses between two login screens with the same test as openLoginDefault, then waits for the
     * result with request code 1 and passes "flag".
     */
    public static void openLogin(Activity activity, int flag)
    {
        Intent intent = new Intent();

        // Both parts must hold: the device must report a MiVer other than nomi, and the product
        // key must match the string exactly; otherwise the standard LoginActivity is used.
        if(DeviceUtils.getMiVersion() != Constants.MiVer.nomi && HTApplication.getProductKey().equals("tool_xiaomi")){//小米版才使用咪米帐号走登录
            intent.setClass(activity, LoginMiActivity.class);
        }else {
            intent.setClass(activity, LoginActivity.class);
        }

        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Pattern used by most profile and topic helpers below: when logged out, openLoginDefault
     * starts login without a request code, so the caller gets no result and the target screen is
     * not reopened after login.
     */
    public static void openProfile(Context context, long userID)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userID);
            intent.setClass(context, ProfilexActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    /**
     * Always opens the standard LoginActivity, skipping the device and product-key choice that
     * openLogin and openLoginDefault make.
     */
    public static void openLoginDirect(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fallback for every login-gated helper; it takes a plain Context and starts login with no
     * flag and no result.
     */
    public static void openLoginDefault(Context context){
        Intent intent = new Intent();
        if(DeviceUtils.getMiVersion() != Constants.MiVer.nomi && HTApplication.getProductKey().equals("tool_xiaomi")){//小米版才使用咪米帐号走登录
            intent.setClass(context, LoginMiActivity.class);
        }else {
            intent.setClass(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    public static void openMoveTopic(Activity activity, TopicItem item)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("topic", (Serializable) item);
            intent.setClass(activity, MoveTopicActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    public static void openModifyTopic(Activity activity, TopicItem item)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("topic", (Serializable) item);
            intent.setClass(activity, ModifyTopicActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    /**
     * The comment item is optional context for the editor, for example a comment being replied to;
     * only the topic and comment extras are sent, and a result comes back with request code 1.
     */
    public static void openCommentTopic(Activity activity, TopicItem item, CommentItem comment)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("topic", (Serializable) item);
            intent.putExtra("comment", comment);
            intent.setClass(activity, CommentTopicActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    /**
     * The info's photos are read only when logged in; info must then be non-null, and getPhotos
     * must return an ArrayList, or null, for the cast to succeed.
     */
    public static void openUploadPhoto(Context context, ProfileInfo info, boolean isOther)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) info.getPhotos());
            intent.putExtra("isOther", isOther);
            intent.setClass(context, UploadPhotoActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    /**
     * The full profile goes over as Serializable under "profileInfo" so the editor starts from the
     * current values.
     */
    public static void openProfileEdit(Context context, ProfileInfo info)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("profileInfo", (Serializable) info);
            intent.setClass(context, ProfileEditActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    /**
     * Each userId helper here puts the id under the same "userid" key and differs only in the
     * target activity.
     */
    public static void openProfileTopicList(Context context, long userId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userId);
            intent.setClass(context, ProfileTopicListActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    public static void openProfileCommentList(Context context, long userId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userId);
            intent.setClass(context, ProfileCommentListActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    public static void openProfileFavor(Context context, long userId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userId);
            intent.setClass(context, ProfileFavorActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    public static void openFollowingList(Context context, long userId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userId);
            intent.setClass(context, FollowingListActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    public static void openFollowerList(Context context, long userId)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("userid", userId);
            intent.setClass(context, FollowerListActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    /**
     * Same extras as openCommentTopic but with no login check and no result, for callers that only
     * hold a Context.
     */
    public static void openCommentTopicFromContext(Context context, TopicItem item, CommentItem comment)
    {
        Intent intent = new Intent();
        intent.putExtra("topic", (Serializable) item);
        intent.putExtra("comment", comment);
        intent.setClass(context, CommentTopicActivity.class);
        context.startActivity(intent);
    }

    public static void openSettings(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void openChooseSdCard(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ChooseSdCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result, typically the chosen folder, comes back with request code 256; "current_path"
     * sets the starting directory.
     */
    public static void openFolderSelect(Activity activity, String path)
    {
        Intent intent = new Intent();
        intent.setClass(activity, FolderSelectActivity.class);
        intent.putExtra("current_path", path);
        activity.startActivityForResult(intent, 256);
    }

    /**
     * "curIdx" picks the starting page of the exchange center, in the same way "currentIdx" does
     * for the home screen.
     */
    public static void openProfileExchangeCenter(Context context, int idx)
    {
        Intent intent = new Intent();
        intent.putExtra("curIdx", idx);
        intent.setClass(context, ProfileExchangeCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The long called card is passed as "EXTRA_USER_CREDITS" next to the gift, so the submit
     * screen can show it without loading it again.
     */
    public static void openExchangeSubmit(Context context, GiftInfo gift, long card)
    {
        Intent intent = new Intent(context, ProfileExchangeSubmitActivity.class);
        intent.putExtra("EXTRA_GIFT_INFO", gift);
        intent.putExtra("EXTRA_USER_CREDITS", card);
        context.startActivity(intent);
    }

    public static void openExchangeRecord(Context context)
    {
        Intent intent = new Intent(context, ProfileExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    public static void openExchangeDetail(Context context, ExchangeRecord record)
    {
        Intent intent = new Intent(context, ProfileExchangeDetailActivity.class);
        intent.putExtra("EXTRA_RECORD", record);
        context.startActivity(intent);
    }

    public static void openPolicy(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, PolicyActivity.class);
        context.startActivity(intent);
    }

    public static void openMessageHistory(Context context, MsgCounts unread)
    {
        // Shortcut with startFromNotif = false, so no NEW_TASK flag is added and an Activity
        // context is expected.
        openMessageHistoryWithFlag(context, unread, false);
    }

    public static void openMessageHistoryWithFlag(Context context, MsgCounts unread, boolean startFromNotif)
    {

        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("msgCounts", unread);

            // Only notification launches get NEW_TASK, since those arrive with a non-activity
            // context.
            if(startFromNotif) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setClass(context, MessageHistoryActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    public static void openTopicSearch(Context context, TopicCategory item)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("category", (Serializable) item);
            intent.setClass(context, TopicSearchActivity.class);
            context.startActivity(intent);
        } else {
            openLoginDefault(context);
        }
    }

    /**
     * initialIdx is stored under "photo_folder_id", and PhotoActivity reads that key to choose its
     * starting position in the list; the list must be an ArrayList or null for the cast.
     */
    public static void openPhoto(Context context, List<PhotoItem> photoItems, int initialIdx)
    {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putParcelableArrayListExtra("photo_wall_info", (ArrayList<? extends Parcelable>) photoItems);
        intent.putExtra("photo_folder_id", initialIdx);
        context.startActivity(intent);
    }

    public static void openPhotoWall(Context context)
    {
        Intent intent = new Intent(context, PhotoWallActivity.class);
        context.startActivity(intent);
    }

    /**
     * Login-gated; "comment" holds an existing game comment when editing and may be null for a new
     * one, with the result returned under request code 1.
     */
    public static void openCommentGame(Activity activity, long id, String title, GameCommentItem update)
    {
        if (UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("comment", update);
            intent.setClass(activity, CommentGameActivity.class);
            activity.startActivityForResult(intent, 1);
        } else {
            openLoginDefault(activity);
        }
    }

    /**
     * The login check comes first; once logged in, a null info makes the method return without
     * opening anything or telling the user.
     */
    public static void openProfileScore(Context context, ProfileInfo info, int exp)
    {
        if (!UserManager.getInstance().isLoggedIn()) {
            openLoginDefault(context);
            return;

        }

        if (info != null) {
            Intent intent = new Intent(context, ProfileScoreActivity.class);
            // The profile is sent as Parcelable here, while openProfileEdit sends ProfileInfo as
            // Serializable; exp travels under "flag".
            intent.putExtra("info", (Parcelable) info);
            intent.putExtra("flag", exp);
            context.startActivity(intent);
        }
    }

    /* ------- 启动通用页面 --------- */

    public static void startActivityNewTask(Context context, Class<?> cls)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    public static void openAuditTopic(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, AuditTopicActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries the external uid and nickname under "miUid" and "miNick", and returns a result with
     * request code 1 like the other registration helpers.
     */
    public static void openRegisterByMi(Activity activity, long mi_uid, String mi_nick, int flag){
        Intent intent = new Intent();
        intent.setClass(activity, RegisterByMiActivity.class);
        intent.putExtra("miUid", mi_uid);
        intent.putExtra("miNick", mi_nick);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, 1);
    }

    public static void openResourceCategory(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceCategoryActivity.class);
        context.startActivity(intent);
    }

    public static void openResourceTopic(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceTopicActivity.class);
        context.startActivity(intent);
    }

    public static void openResourceFine(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceFineActivity.class);
        context.startActivity(intent);
    }

    public static void openResourceRank(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceRankActivity.class);
        context.startActivity(intent);
    }

    public static void openResourceNewest(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, ResourceNewestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts an activity in another installed package by explicit component and custom action,
     * passing the ROM name under "game".
     */
    public static  void openMame(Context context, String rom){
        Intent i = new Intent();
        String mame_pkg = "com.welvavan.mame4all";
        String mame_cls = "com.seleuco.mame4all.MAME4all";
        String mame_act = "com.welvavan.MAME4All";

        // Setting an explicit ComponentName makes the system target that class directly; the
        // action string goes along for the receiving activity to check.
        i.setComponent(new ComponentName(mame_pkg, mame_cls));
        i.setAction(mame_act);
        i.putExtra("game", rom);

        // NEW_TASK is needed because the target lives in another application and the context may
        // not be an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing catches ActivityNotFoundException here, unlike openUrlInBrowser, so when that
        // package is not installed the exception reaches the caller.
        context.startActivity(i);
    }

}
