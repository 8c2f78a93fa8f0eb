/*
 * Shows the titles of the current default call, notification and alarm sounds, and opens ring
 * screens from four rows. Each of the three show methods looks up the default URI for one
 * RingtoneManager type, builds a Ringtone from it and writes its title, or a fixed fallback text
 * when no Ringtone is returned, into one of the TextViews found in onCreate. They run in onCreate
 * and again in every onResume, so the titles are re-read each time the screen comes to the front.
 * onClick sends the three type rows to RingSelectionActivity with a "ringType" extra and the store
 * row to RingCenterActivity.
 */
package com.welvavan.ui.area.ring;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.R;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.ui.base.BaseActivity;

public class RingSettingsActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    private TextView callRingText;
    private TextView smsRingText;
    private TextView clockRingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_settings);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setCustomLayout(R.layout.layout_title_game_spec);

        TextView title = (TextView) titleBar.findViewById(R.id.header_title);
        title.setText("铃声设置");

        titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new RingSettingsCloseListener(this));

        callRingText = (TextView) findViewById(R.id.tv_ring_call);
        smsRingText = (TextView) findViewById(R.id.tv_ring_sms);
        clockRingText = (TextView) findViewById(R.id.tv_ring_clock);
        // The TextViews must be found first, since each show method writes into one of them;
        // onResume follows onCreate and repeats these lookups once more.
        showCallRingtone();
        showSmsRingtone();
        showClockRingtone();

        findViewById(R.id.rly_ring_call).setOnClickListener(this);
        findViewById(R.id.rly_ring_sms).setOnClickListener(this);
        findViewById(R.id.rly_ring_clock).setOnClickListener(this);
        findViewById(R.id.rly_ring_store).setOnClickListener(this);
    }

    private void showCallRingtone() {
        // The default URI for TYPE_RINGTONE is read with the application context, and the Ringtone
        // built from it may be null, which the branch below covers.
        Ringtone rt = RingtoneManager.getRingtone(this,
                RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE));

        // With no Ringtone the row shows the fixed fallback text instead of a title.
        if(rt == null){
            callRingText.setText("系统铃声");
        } else {
            Logger.debug(this, "ringtone is %s", rt.getTitle(this));
            callRingText.setText(rt.getTitle(this));
        }
    }

    private void showSmsRingtone() {
        // Same lookup as showCallRingtone but for TYPE_NOTIFICATION, written to the SMS row.
        Ringtone rt = RingtoneManager.getRingtone(this,
                RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION));

        if(rt == null){
            smsRingText.setText("系统铃声");
        } else {
            Logger.debug(this, "ringtone is %s", rt.getTitle(this));
            smsRingText.setText(rt.getTitle(this));
        }
    }

    private void showClockRingtone() {
        // Same lookup again for TYPE_ALARM, written to the alarm row.
        Ringtone rt = RingtoneManager.getRingtone(this,
                RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM));

        if(rt == null){
            clockRingText.setText("系统铃声");
        } else {
            Logger.debug(this, "ringtone is %s", rt.getTitle(this));
            clockRingText.setText(rt.getTitle(this));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads all three defaults, so a sound changed on another screen is shown once this
        // screen resumes.
        showCallRingtone();
        showSmsRingtone();
        showClockRingtone();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the four ids are the rows registered in onCreate,
        // and any other id does nothing.
        int i = v.getId();
        if (i == R.id.rly_ring_call) {
            Intent i1 = new Intent(this, RingSelectionActivity.class);
            // RingSelectionActivity uses this extra as its title and stores it under "ringType";
            // the SMS and alarm rows pass their own labels the same way.
            i1.putExtra("ringType", "来电铃声");
            startActivity(i1);

        } else if (i == R.id.rly_ring_sms) {
            Intent i2 = new Intent(this, RingSelectionActivity.class);
            i2.putExtra("ringType", "短信铃声");
            startActivity(i2);

        } else if (i == R.id.rly_ring_clock) {
            Intent i3 = new Intent(this, RingSelectionActivity.class);
            i3.putExtra("ringType", "闹钟铃声");
            startActivity(i3);

        } else if (i == R.id.rly_ring_store) {
            // The store row opens RingCenterActivity without any extra.
            startActivity(new Intent(this, RingCenterActivity.class));

        }
    }
}
