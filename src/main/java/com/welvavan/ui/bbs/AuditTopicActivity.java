/*
 * Titles the screen, hides the base header's message and download icons, and hands all content to
 * an AuditTopicLayout.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.resources.ResourceIds2;
import com.welvavan.ui.base.HTBaseActivity;

/**
 * The review of pending topics: one AuditTopicLayout, which loads and reviews them itself.
 */
public class AuditTopicActivity extends HTBaseActivity
{
    private AuditTopicLayout auditLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHeaderTitle(getString(ResourceIds2.tv_audit));
        // This screen shows neither a message icon nor a download icon in its header.
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        auditLayout = new AuditTopicLayout(this);
        setContentView(auditLayout);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the layout's toast after the base teardown has run.
        auditLayout.cancelToast();
    }
}
