package com.welvavan.data;

/**
 * The session of this process. A login stores its SessionInfo here; setting null logs out. It
 * lives in memory only: at start the saved account logs in again.
 */
public class UserManager
{
    private static final UserManager instance = new UserManager();

    private SessionInfo sessionInfo;

    private UserManager()
    {
    }

    public static UserManager getInstance()
    {
        return instance;
    }

    public synchronized void setSessionInfo(SessionInfo info)
    {
        sessionInfo = info;
    }

    public synchronized SessionInfo getSessionInfo()
    {
        return sessionInfo;
    }

    public synchronized boolean isLoggedIn()
    {
        return sessionInfo != null;
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public synchronized UserBaseInfo getUserInfo()
    {
        return sessionInfo == null ? null : sessionInfo.getUser();
    }

    /**
     * 0 when logged out.
     */
    public long getUserId()
    {
        UserBaseInfo user = getUserInfo();
        return user == null ? 0 : user.getUserID();
    }

    /**
     * 0 when logged out, so a level gate refuses a guest.
     */
    public int getLevel()
    {
        UserBaseInfo user = getUserInfo();
        return user == null ? 0 : user.getLevel();
    }
}
