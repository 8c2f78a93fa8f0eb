/*
 * Applies a ring as a system sound when its row's select button is clicked, using the sound kind
 * stored under "ringType". A ring whose downUrl has the content scheme is set at once through
 * RingtoneManager. Any other ring must first be downloaded through ResTaskManager, with its record
 * saved in DownloadDbHelper2; a later click then sets the finished file. The task type 20 used
 * here matches the lookup in RingListAdapter2.getView, which is how the row shows this download's
 * progress.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvavan.audio.RingtoneHelper;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class PlayButtonClickListener implements View.OnClickListener
{
    final RingListAdapter2 adapter;
    final RingInfo item;


    PlayButtonClickListener(RingListAdapter2 adapter, RingInfo item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public final void onClick(View view)
    {

        String ringtone;
        // Decides which of the three setters runs. A value matching none of them sets nothing,
        // though a missing download is still queued.
        ringtone = StoragePathManager.getInstance().getString("ringType");

        // Only non-content URIs go through the download path; a content URI is handed to the
        // system as it is.
        if(!Uri.parse(item.downUrl).getScheme().equals("content")) {
            String filePath = "";
            boolean isExists = false;
            // The file counts as present only when a saved record, a type 20 task for the URL, the
            // SUCC state and the file on disk all agree; otherwise isExists stays false.
            if (null != DownloadDbHelper2.getInstance().findByUrl(item.downUrl))
            {
            	ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(item.downUrl, 20);
                    if (task != null) {
                        File fh =  new File(task.dir, task.fileName);
                        filePath = fh.getAbsolutePath();

                    if (task.state == ResTaskInfo.State.SUCC.ordinal() && fh.exists())
                        isExists = true;
                }

            }

            if (isExists) {
                // 来电铃声
                if (ringtone.equals("来电铃声")) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setRingtone(adapter.activity, filePath);

                    // 短信铃声
                } else if (ringtone.equals("短信铃声")) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setNotificationSound(adapter.activity, filePath);

                    // 闹钟铃声
                } else if (ringtone.equals("闹钟铃声")) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setAlarmSound(adapter.activity, filePath);
                }
            } else {
                // Reached when any of those checks fails, including while a download is still
                // running, so each such click builds and adds a new task. The task takes the
                // download dir and item.name, which are the dir and fileName the exists check
                // reads back on a later click.
                item.flag = 0;
                RingDbInfo info = RingDbInfo.getDbInfo(item);
                ResTaskInfo task = ResTaskInfoFactory.create();
                task.url = item.downUrl;
                task.type = 20;
                task.dir = StoragePathManager.getInstance().getDownloadDir();
                task.fileName = item.name;
                ResTaskManager.getInstance().addTask(task);
                DownloadDbHelper2.getInstance().save(info);
            }
        }else{	                      
	        // Content-scheme rings become the default for the chosen type directly, followed by a
	        // success toast; nothing is downloaded or saved to the database.
	        if(ringtone.equals("来电铃声")){  
	            RingtoneHelper.getInstance();
	            Activity activity = adapter.activity;
	            int type = RingtoneManager.TYPE_RINGTONE;
	            RingtoneManager.setActualDefaultRingtoneUri(activity, type, Uri.parse(item.downUrl));
	            Toast.makeText(activity, "来电铃声设置成功！", Toast.LENGTH_SHORT).show();
	        }  	                        
	                                                                                                 
	        else if(ringtone.equals("短信铃声")){   
	            RingtoneHelper.getInstance();
	            Activity activity = adapter.activity;
	            int type = RingtoneManager.TYPE_NOTIFICATION;
	            RingtoneManager.setActualDefaultRingtoneUri(activity, type, Uri.parse(item.downUrl));
	            Toast.makeText(activity, "短信铃声设置成功！", Toast.LENGTH_SHORT).show();  	                                
	        }  	                             
	        else if(ringtone.equals("闹钟铃声")){  
	            RingtoneHelper.getInstance();
	            Activity activity = adapter.activity;
	            int type = RingtoneManager.TYPE_ALARM;
	            RingtoneManager.setActualDefaultRingtoneUri(activity, type, Uri.parse(item.downUrl));
	            Toast.makeText(activity, "闹钟铃声设置成功！", Toast.LENGTH_SHORT).show();
	        }  
        }  	        

    }
}
