package com.welvavan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import com.welvavan.framework.AppContext;

/**
 * Copies text to the system clipboard, and gives the id that names this device to the server.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(String text) {
        Context context = AppContext.getInstance().getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** The device's Android id. */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
