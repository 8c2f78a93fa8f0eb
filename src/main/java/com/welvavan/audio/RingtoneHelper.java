/*
 * Registers an audio file in the MediaStore and makes it the default ringtone, notification sound
 * or alarm sound; it also builds a cached list of the system ringtones. The three setters share
 * one flow: build the column values, look for an existing row with the same file path, insert the
 * values as a new row only when none is found, then pass the row uri to RingtoneManager and show a
 * short toast. The ringtone list is read through RingtoneManager and reused on later calls while
 * it is non-empty.
 */
package com.welvavan.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welvavan.framework.AppContext;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RingtoneHelper
{

    /**
     * Lazily creates the single helper on the first call; the cached ringtone list lives on this
     * instance.
     */
    public static RingtoneHelper getInstance()
    {
        if(instance == null)
            instance = new RingtoneHelper();
        return instance;
    }

    private RingtoneHelper()
    {
        cachedRingtones = new ArrayList<>();
    }

    /**
     * Makes the file at path the default phone ringtone. It reuses the file's MediaStore row if
     * one already records the same absolute path, and otherwise inserts a row flagged only as a
     * ringtone.
     */
    public static void setRingtone(Context context, String path)
    {
        Uri uri = null;
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put("_data", sdfile.getAbsolutePath());
        String fileend = "";
        // An extension is taken from the last dot only when the first dot is past the name's first
        // character, so a name such as ".tone" gets none.
        if(sdfile.getName().indexOf(".") > 0)
            fileend = sdfile.getName().substring(sdfile.getName().lastIndexOf("."));
        // Names under 20 characters become the title unchanged; longer ones are cut to 20
        // characters and the extension is appended, so "my_favourite_song_remix.mp3" becomes
        // "my_favourite_song_re.mp3".
        if(sdfile.getName().length() < 20)
            values.put("title", sdfile.getName());
        else
            values.put("title", sdfile.getName().substring(0, 20) + fileend);
        values.put("_display_name", sdfile.getName());
        values.put("mime_type", "audio/*");
        values.put("is_ringtone", Boolean.valueOf(true));
        values.put("is_notification", Boolean.valueOf(false));
        values.put("is_alarm", Boolean.valueOf(false));
        values.put("is_music", Boolean.valueOf(false));
        // The content uri is the MediaStore audio table for the storage volume the path is on, and
        // the query reads all of its rows.
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if(cursor != null)
        {
            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do
                {
                    // Each row's _data is compared with the absolute path. The first exact match
                    // gives the uri as the table uri plus that row's _id, and the scan stops.
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String data = cursor.getString(cursor.getColumnIndex("_data"));
                    if(data.equals(sdfile.getAbsolutePath()))
                    {
                        uri = ContentUris.withAppendedId(contentUri, id);
                        Logger.info("AudioSetting", "cursor uri %s, data %s ", new Object[] {
                            uri, data
                        });
                        break;
                    }
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
        // The prepared values are inserted only when no row matched or the query returned no
        // cursor; the uri the insert returns is the one set as default.
        if(uri == null)
        {
            ContentResolver cr = context.getContentResolver();
            uri = cr.insert(contentUri, values);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(context, "\u6765\u7535\u94c3\u58f0\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the same flow as setRingtone but sets the default notification sound. The row also
     * records the file size, and the content uri is chosen from path as given rather than from its
     * absolute form.
     */
    public static void setNotificationSound(Context context, String path)
    {
        Uri uri = null;
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put("_data", sdfile.getAbsolutePath());
        String fileend = "";
        if(sdfile.getName().indexOf(".") > 0)
            fileend = sdfile.getName().substring(sdfile.getName().lastIndexOf("."));
        if(sdfile.getName().length() < 20)
            values.put("title", sdfile.getName());
        else
            values.put("title", sdfile.getName().substring(0, 20) + fileend);
        values.put("_display_name", sdfile.getName());
        values.put("_size", Long.valueOf(sdfile.length()));
        values.put("mime_type", "audio/*");
        values.put("is_ringtone", Boolean.valueOf(false));
        values.put("is_notification", Boolean.valueOf(true));
        values.put("is_alarm", Boolean.valueOf(false));
        values.put("is_music", Boolean.valueOf(false));
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if(cursor != null)
        {
            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do
                {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String data = cursor.getString(cursor.getColumnIndex("_data"));
                    if(data.equals(sdfile.getAbsolutePath()))
                    {
                        uri = ContentUris.withAppendedId(contentUri, id);
                        Logger.info("AudioSetting", "cursor uri %s, data %s ", new Object[] {
                            uri, data
                        });
                        break;
                    }
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(uri == null)
        {
            ContentResolver cr = context.getContentResolver();
            uri = cr.insert(contentUri, values);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
        Toast.makeText(context, "\u77ed\u4fe1\u94c3\u58f0\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
    }

    /**
     * Follows the same flow as setRingtone, with the row flagged only as an alarm and the result
     * set as the default alarm sound.
     */
    public static void setAlarmSound(Context context, String path)
    {
        Uri uri = null;
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put("_data", sdfile.getAbsolutePath());
        String fileend = "";
        if(sdfile.getName().indexOf(".") > 0)
            fileend = sdfile.getName().substring(sdfile.getName().lastIndexOf("."));
        if(sdfile.getName().length() < 20)
            values.put("title", sdfile.getName());
        else
            values.put("title", sdfile.getName().substring(0, 20) + fileend);
        values.put("_display_name", sdfile.getName());
        values.put("mime_type", "audio/*");
        values.put("is_ringtone", Boolean.valueOf(false));
        values.put("is_notification", Boolean.valueOf(false));
        values.put("is_alarm", Boolean.valueOf(true));
        values.put("is_music", Boolean.valueOf(false));
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if(cursor != null)
        {
            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do
                {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String data = cursor.getString(cursor.getColumnIndex("_data"));
                    if(data.equals(sdfile.getAbsolutePath()))
                    {
                        uri = ContentUris.withAppendedId(contentUri, id);
                        Logger.info("AudioSetting", "cursor uri %s, data %s ", new Object[] {
                            uri, data
                        });
                        break;
                    }
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
        if(uri == null)
        {
            ContentResolver cr = context.getContentResolver();
            uri = cr.insert(contentUri, values);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
        Toast.makeText(context, "\u95f9\u949f\u94c3\u58f0\u8bbe\u7f6e\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the cached list when it holds entries; otherwise it builds one RingInfo per loaded
     * ringtone and caches the result. Ids count up from 1 in the HashMap's iteration order, not
     * the RingtoneManager order. An entry whose Ringtone is null is skipped without using an id,
     * so three uris with the second one null give ids 1 and 2. An empty result is stored too, and
     * the next call loads again.
     */
    public final List<RingInfo> getSystemRingtones()
    {
        if(!CollectionUtils.isEmpty(cachedRingtones))
            return cachedRingtones;
        List<RingInfo> list = new ArrayList<>();
        Map<Uri, Ringtone> ringtones = loadRingtones(7);
        int index = 0;
        for(Iterator<Uri> iterator = ringtones.keySet().iterator(); iterator.hasNext(); )
        {
            Uri uri = iterator.next();
            RingInfo ring = new RingInfo();
            Ringtone ringtone = ringtones.get(uri);
            if(ringtone != null)
            {
                ring.setName(ringtone.getTitle(AppContext.getInstance().getContext()));
                ring.setId(++index);
                ring.setIntro("\u7cfb\u7edf\u94c3\u58f0");
                // The ringtone's uri string is kept as the download url, and every entry starts
                // out not playing and not clicked.
                ring.setDownUrl(uri.toString());
                ring.setPlaying(false);
                ring.setEverClick(false);
                list.add(ring);
            }
        }

        cachedRingtones = list;
        return list;
    }

    /**
     * Asks RingtoneManager for type 7 and reads the ringtone and uri by cursor position for every
     * row. Because the map is keyed by uri, two rows with the same uri leave only the later
     * Ringtone.
     */
    private static Map<Uri, Ringtone> loadRingtones(int type)
    {
        Map<Uri, Ringtone> ringtones = new HashMap<>();
        RingtoneManager manager = new RingtoneManager(AppContext.getInstance().getContext());
        manager.setType(7);
        Cursor cursor = manager.getCursor();
        int count = cursor.getCount();
        cursor.moveToFirst();
        for(int i = 0; i < count; i++)
        {
            Ringtone ringtone = manager.getRingtone(i);
            Uri uri = manager.getRingtoneUri(i);
            ringtones.put(uri, ringtone);
            cursor.moveToNext();
        }

        return ringtones;
    }

    private static RingtoneHelper instance;
    /**
     * Holds the last list built by getSystemRingtones. It starts empty, and only a non-empty list
     * is returned without reloading.
     */
    private List<RingInfo> cachedRingtones;
}
