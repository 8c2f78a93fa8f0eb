/*
 * Shows a progress dialog while a game tool plugin downloads. onCreate registers three
 * CallbackHandlers with EventNotifyCenter, for DbRecordEvent, GameListEvent and ControllerBase,
 * and onDestroy removes them. Those handlers are built with this dialog and can reach its
 * package-visible progress views and url. onCreateView resolves url and toolType. When no url is
 * known it asks FavorManager for game detail; otherwise it queues a ResTaskInfo download with
 * ResTaskManager.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.R;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.utils.UtilsEnumBiz;

public class DownloadDialog extends DialogFragment {

	private TextView cancelButton;
	ProgressBar progressBar;
	TextView speedText;
	TextView progressText;
	private TextView titleText;
	String url;
	int toolType;
	
	private CallbackHandler taskCallback = new DownloadDialogFinishHandler(this);
	private CallbackHandler frameworkCallback = new DownloadDialogEventHandler(this);
	private CallbackHandler moduleCallback = new DownloadDetailHandler(this);

	public static DownloadDialog newInstance(int toolType)
	{
		DownloadDialog downloadDialog = new DownloadDialog();
		Bundle arguments = new Bundle();
		// Only tool_type is stored. param_url is read from the same arguments, so without it the
		// url stays empty and the dialog requests game detail instead.
		arguments.putInt("tool_type", toolType);
		downloadDialog.setArguments(arguments);
		return downloadDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Handlers are registered before onCreateView queues any work, so events from that work
		// can reach them.
		EventNotifyCenter.add(DbRecordEvent.class, frameworkCallback);
		EventNotifyCenter.add(GameListEvent.class, moduleCallback);
		EventNotifyCenter.add(ControllerBase.class, taskCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// requestFeature must run before the dialog's content is set, which is why it comes first
		// here.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.download_dialog, null);

		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progressText = (TextView) view.findViewById(R.id.progress_text);
		speedText = (TextView) view.findViewById(R.id.speed);
		titleText = (TextView) view.findViewById(R.id.download_title);
		titleText.setText("正在下载游戏插件...");
		cancelButton = (TextView) view.findViewById(R.id.cancel);
		if (savedInstanceState == null)
		{
			url = getArguments().getString("param_url");
			// A missing tool_type becomes -1.
			toolType = getArguments().getInt("tool_type", -1);
		}
		else
		{
			url = savedInstanceState.getString("param_url");
			toolType = savedInstanceState.getInt("tool_type", -1);
		}

		String name = UtilsEnumBiz.getGameToolName(toolType);
		
		// An unknown toolType gives an empty name; the dialog is dismissed and a toast is shown
		// instead of starting anything.
		if (CollectionUtils.isEmpty((name)))
		{
			//参数有问题
			dismiss();
			Toast.makeText(getActivity(), "参数非法，无法下载插件，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		else
		{
			cancelButton.setOnClickListener(new DownloadDialogClickListener(this, name));
		
			if (CollectionUtils.isEmpty((url)))
			{
				// With no url, game detail for the tool's id is requested instead of a download.
				FavorManager.getInstance().requestGameDetail(UtilsEnumBiz.getGameToolId(toolType));
			}
			else
			{
				ResTaskInfo info = ResTaskInfoFactory.create();
				info.dir = StoragePathManager.getDownloadDir();
				// The tool name is used as the file name inside the download directory.
				info.fileName = name;
				info.url = url;
				info.notifyTitle = "插件下载中";
				ResTaskManager.getInstance().addTask(info);
			}
			// This initial text is set in both start paths.
			progressText.setText("任务等待开始...");
		}		

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each handler added in onCreate is removed here, so events stop reaching a destroyed
		// dialog.
		EventNotifyCenter.remove(frameworkCallback);
		EventNotifyCenter.remove(moduleCallback);
		EventNotifyCenter.remove(taskCallback);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saved so that a recreated dialog reads them back in onCreateView instead of from the
		// arguments.
		outState.putString("param_url", url);
		outState.putInt("tool_type", toolType);
	}

}
