/*
 * Opens a blank screen with a program-choice title, reads "path" and "type" from the intent, hides
 * the message and dm containers, and builds a ConfirmDialog2. The dialog gets a listener holding
 * the path and a handler bound to this activity.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.welvavan.resources.LayoutIds;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.widget.dialog.ConfirmDialog2;

public class PlayVideoActivity extends HTBaseActivity
{
	private String videoPath;
	
	/**
	 * Created during field initialisation with this activity, then passed to the dialog in
	 * onCreate.
	 */
	private Handler handler = new PlayVideoHandler(this);
	
	String videoType;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_blank);
        
        videoPath = getIntent().getStringExtra("path");
        videoType = getIntent().getStringExtra("type");
        
        setHeaderTitle("选择程序");
		msgContainer.setVisibility(View.GONE);
		dmContainer.setVisibility(View.GONE);
		
        // No reference to the dialog is kept; constructing it is the only call this class makes on
        // it.
        new ConfirmDialog2(this, new PlayVideoConfirmListener(this, videoPath), handler);
	}
}
