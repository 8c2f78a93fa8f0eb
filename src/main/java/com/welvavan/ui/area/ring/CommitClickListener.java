/*
 * When the commit button is tapped, reads the ticked row positions from the activity's
 * ContactListAdapter and builds one ContentValues that holds the file URI of activity.path as
 * CUSTOM_RINGTONE. It writes that value to each ticked contact that has a contact id, then shows a
 * toast and finishes the activity.
 */
package com.welvavan.ui.area.ring;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;

import java.io.File;
import java.util.Map;

/**
 * Sets the ring file as the custom ringtone of every ticked contact, then closes the page.
 */
final class CommitClickListener implements View.OnClickListener {
    final RingContactsActivity activity;

    CommitClickListener(RingContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactListAdapter adapter = (ContactListAdapter) activity.adapter;
        // With no adapter yet or nothing ticked, a toast asks for a contact and the page stays
        // open.
        if (adapter == null || adapter.selected.isEmpty()) {
            Toast.makeText(activity, "请选择联系人！", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        // The same values are reused for every contact; the path becomes a file URI.
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(activity.path)).toString());
        // HashSet order is not row order; each update is independent, so the order does not
        // matter.
        for (int position : adapter.selected) {
            // SIM contacts carry no contact id and cannot hold a ringtone.
            Long contactId = (Long) ((Map<String, Object>) adapter.getItem(position)).get("contactId");
            if (contactId != null) {
                activity.getContentResolver().update(
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId), values, null, null);
                Logger.info("RingContacts", "contact %d ringtone %s", contactId, activity.path);
            }
        }
        // The success toast also shows when every ticked row was skipped for lacking a contact id.
        Toast.makeText(activity, "联系人铃声设置成功！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
