/*
 * Feeds login JSON through LoginResponse into the UserManager singleton. It checks that login
 * state, user id, level and user info follow the session, and that clearing the session resets
 * them to 0 and null.
 */
package com.welvavan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

/**
 * A login's session makes the user logged in with its id and level; logging out drops it, and
 * an unbound third-party answer carries no session.
 */
public class SessionTest
{
    /**
     * UserManager is shared through getInstance, so each test clears its session to keep one
     * test's login from carrying into the next.
     */
    @After
    public void tearDown()
    {
        UserManager.getInstance().setSessionInfo(null);
    }

    @Test
    public void loginAndLogout() throws Exception
    {
        UserManager session = UserManager.getInstance();
        // Expects a clean start in which login state and level read as false and 0, which holds
        // only if no earlier test left a session behind.
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getLevel());

        LoginResponse response = new LoginResponse(new JSONObject(
                "{\"code\":200,\"bound\":true,\"session\":{\"_key\":\"k1\",\"user\":{\"userID\":5,\"nick\":\"n\",\"level\":3}}}"));
        assertEquals(200, response.getCode());
        assertTrue(response.isBound());
        session.setSessionInfo(response.getSessionInfo());
        assertTrue(session.isLoggedIn());
        assertEquals(5, session.getUserId());
        assertEquals(3, session.getLevel());
        assertEquals("n", session.getUserInfo().getNick());

        session.setSessionInfo(null);
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getUserId());
        assertNull(session.getUserInfo());
    }

    @Test
    public void unboundLoginHasNoSession() throws Exception
    {
        // With bound false and no session object in the JSON, getSessionInfo yields null, so there
        // is nothing to pass to setSessionInfo.
        LoginResponse response = new LoginResponse(new JSONObject("{\"code\":200,\"bound\":false}"));
        assertFalse(response.isBound());
        assertNull(response.getSessionInfo());
    }
}
