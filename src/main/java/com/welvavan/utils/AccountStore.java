package com.welvavan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.data.Account;
import com.welvavan.framework.AppContext;

/**
 * The device's saved account and settings, kept in the app's preferences so that they outlive
 * the process: the login account, the Xiaomi and QQ credentials, the install channel and the
 * one-time tips and questions.
 */
public final class AccountStore {

    private static AccountStore instance;

    private final SharedPreferences prefs;
    private Account account;

    AccountStore(Context context) {
        prefs = context.getSharedPreferences("account_store", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore(AppContext.getInstance().getContext());
        }
        return instance;
    }

    /** The account settings of this device; the same object for the life of the store. */
    public Account getAccount() {
        if (account == null) {
            account = new Account();
        }
        return account;
    }

    /** The saved login account, "" when none was saved. */
    public String getAccountName() {
        return prefs.getString("account", "");
    }

    /** The saved login password, "" when none was saved. */
    public String getPassword() {
        return prefs.getString("password", "");
    }

    /** Keeps the account and password of a login for the next start's automatic login. */
    public void saveAccount(String account, String password) {
        prefs.edit().putString("account", account).putString("password", password).apply();
    }

    public long getMiUserId() {
        return prefs.getLong("mi_uid", 0L);
    }

    public void saveMiUid(long uid) {
        prefs.edit().putLong("mi_uid", uid).apply();
    }

    /** Whether a saved Xiaomi account logs in by itself; true until turned off. */
    public boolean isMiAutoLogin() {
        return prefs.getBoolean("mi_auto_login", true);
    }

    /** Keeps the QQ open id of the account typed as user. */
    public void saveOpenId(String user, String openId) {
        prefs.edit().putString("openid_" + user, openId).apply();
    }

    /** The QQ open id kept for the account user, "" when none was kept. */
    public String getOpenId(String user) {
        return prefs.getString("openid_" + user, "");
    }

    /** The QQ access token kept for the account user, "" when none was kept. */
    public String getAccessToken(String user) {
        return prefs.getString("token_" + user, "");
    }

    /** Keeps the QQ access token of the account typed as user. */
    public void saveAccessToken(String user, String accessToken) {
        prefs.edit().putString("token_" + user, accessToken).apply();
    }

    /** The install channel, null until one is set. */
    public String getChannel() {
        return prefs.getString("channel", null);
    }

    public void setChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    /** The app model value for which the cartoon tip was last seen; 0 before that. */
    public int getCartoonTipVersion() {
        return prefs.getInt("cartoon_tip", 0);
    }

    public void setCartoonTipVersion(int version) {
        prefs.edit().putInt("cartoon_tip", version).apply();
    }

    /** Whether the install tip of the emulator with this UtilsEnumBiz index was shown. */
    public boolean isTipShown(int biz) {
        return prefs.getBoolean("tip_" + biz, false);
    }

    public void setTipShown(int biz) {
        prefs.edit().putBoolean("tip_" + biz, true).apply();
    }

    /** Whether the user agreed to the disclaimer. */
    public boolean isReliefAgreed() {
        return prefs.getBoolean("relief", false);
    }

    public void setReliefAgreed() {
        prefs.edit().putBoolean("relief", true).apply();
    }

    /** Whether to ask about the float window; true until the user turns the question off. */
    public boolean isAskFloatWindow() {
        return prefs.getBoolean("ask_float", true);
    }

    public void setAskFloatWindow(boolean ask) {
        prefs.edit().putBoolean("ask_float", ask).apply();
    }
}
