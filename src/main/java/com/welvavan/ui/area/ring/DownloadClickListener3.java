/*
 * Handles the download entry of a ring's more popup: an already downloaded ring gets a toast and
 * the popup stays open; otherwise the ring's flag is set to 0, its download is queued and the
 * popup is dismissed.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.module.area.ring.RingInfo;

final class DownloadClickListener3
    implements View.OnClickListener
{
    final MoreClickListener2 parent;

    DownloadClickListener3(MoreClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view)
    {
        RingInfo localRingInfo = this.parent.ring;
        if (this.parent.adapter.isDownloaded(localRingInfo))
        {
            Toast.makeText(this.parent.adapter.activity, "已下载过该铃声！", Toast.LENGTH_SHORT).show();
        }
        else
        {
            localRingInfo.flag = 0;
            RingCenterAdapter.addToDownloadQueue(localRingInfo);
            this.parent.adapter.dismissPopup();
        }
    }
}
