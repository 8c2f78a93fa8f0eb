/*
 * The tests drive the account screens against the local server started in setUp, beginning from a
 * logged-out session each time. They type into fields, click, and read the result from the latest
 * toast, from UserManager's session and from AccountStore. The login screen is reached the way a
 * guest reaches it, by opening a profile, and each later screen is built from the intent the
 * previous one recorded. The mi login tests choose the account that login reports through the
 * system property mi.account, which tearDown clears so other tests do not see it.
 */
package com.welvavan.ui.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.utils.AccountStore;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, registration (plain and from a Xiaomi account), the forgotten password and the policy,
 * from the login gate on, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with the server running and no session, so the profile link always
        // leads to the login screen.
        StubServer.start();
        UserManager.getInstance().setSessionInfo(null);
    }

    @After
    public void tearDown() {
        // The property would otherwise remain for the whole JVM and change later mi logins.
        System.clearProperty("mi.account");
        UserManager.getInstance().setSessionInfo(null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 20 ms sleep, about 4 s, and idles the main looper each
        // round so responses from the server reach the screens.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String toast() {
        // Returns null when no toast has been shown yet; otherwise the text of toast_msg in the
        // latest toast's custom view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_msg)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the recorded intent, checks its target and builds that activity from it, so the
        // extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks row position of the menu dialog showing last. */
    static void pickMenu(int position) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listview);
        // The click passes no row view and uses position as both the position and the id.
        list.performItemClick(null, position, position);
    }

    /** A guest opening a profile from any screen lands on the login. */
    private LoginActivity loginScreen() {
        // PolicyActivity only serves as a host; as a guest, opening user 2's profile sends the
        // intent to LoginActivity instead.
        Activity host = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        AppNavigator.openProfile(host, 2);
        return next(host, LoginActivity.class);
    }

    @Test
    public void loginGateRefusesWrongPasswordAndLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        type(login, ViewIds.uin_edit_text, "amu");
        type(login, ViewIds.pwd, "wrong");
        login.findViewById(ViewIds.tv_login).performClick();
        // The wrong password ends in the server's error toast, and no session is stored.
        await(() -> "账号或密码错误".equals(toast()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(login, ViewIds.pwd, "amu123");
        login.findViewById(ViewIds.tv_login).performClick();
        // On success the screen finishes with RESULT_OK, the session belongs to user 1 and the
        // account name is remembered.
        await(login::isFinishing);
        assertEquals(1, UserManager.getInstance().getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("amu", AccountStore.getInstance().getAccountName());
    }

    @Test
    public void registerInTwoStepsWithGenderAndBirthday() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(ViewIds.tv_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);

        type(register, ViewIds.uin_edit_text, "newbie");
        type(register, ViewIds.pwd, "secret1");
        type(register, ViewIds.pwd_confirm, "secret1");
        register.findViewById(ViewIds.btn_next).performClick();
        // The check on the account format runs without a request, so the toast can be read right
        // after the click, with no await.
        assertEquals("请输入正确的邮箱", toast());
        type(register, ViewIds.uin_edit_text, "newbie@mail.example");
        register.findViewById(ViewIds.btn_next).performClick();
        // A valid address moves the form on to its second step, the gender and age section.
        assertEquals(View.VISIBLE, register.findViewById(ViewIds.rl_sex_age).getVisibility());

        register.findViewById(ViewIds.tv_policy).performClick();
        PolicyActivity policy = next(register, PolicyActivity.class);
        // The policy opened from the form starts with the expected text.
        assertTrue(((TextView) policy.findViewById(ViewIds.tv_policy)).getText().toString().startsWith("本协议"));

        type(register, ViewIds.et_nickname, "新手");
        register.findViewById(ViewIds.tv_submit).performClick();
        // Submitting without a gender is refused before any request.
        assertEquals("请选择性别", toast());
        register.findViewById(ViewIds.profile_sex_layout).performClick();
        // Menu row 1 sets the gender shown in profile_sex_desc.
        pickMenu(1);
        assertEquals("男", ((TextView) register.findViewById(ViewIds.profile_sex_desc)).getText().toString());
        register.findViewById(ViewIds.profile_birthday_layout).performClick();
        // Confirming the date dialog unchanged accepts the birthday it shows by default.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();

        register.findViewById(ViewIds.tv_submit).performClick();
        await(register::isFinishing);
        assertEquals("新手", UserManager.getInstance().getUserInfo().getNick());
        // After registration the session carries the chosen nick, and the address is kept as the
        // account name.
        assertEquals("newbie@mail.example", AccountStore.getInstance().getAccountName());
    }

    @Test
    public void forgotPasswordMailsKnownAccountsOnly() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(ViewIds.tv_forgot_password).performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, ViewIds.uin_edit_text, "nobody");
        forget.findViewById(ViewIds.tv_submit).performClick();
        await(() -> "账号不存在".equals(toast()));
        // An unknown account gets a toast, and the screen stays open so the user can try again.
        assertFalse(forget.isFinishing());

        type(forget, ViewIds.uin_edit_text, "amu");
        forget.findViewById(ViewIds.tv_submit).performClick();
        // A known account closes the screen once the server has accepted the request.
        await(forget::isFinishing);
    }

    @Test
    public void miLoginLogsInBoundAccountAndRegistersUnboundOne() throws Exception {
        LoginMiActivity mi = Robolectric.buildActivity(LoginMiActivity.class).setup().get();
        mi.findViewById(ViewIds.rly_login).performClick();
        // With mi.account unset, the login reports failure with a toast.
        await(() -> "登录失败".equals(toast()));

        // The property holds three colon-separated fields; this account is already bound, so the
        // login ends in a session for user 3.
        System.setProperty("mi.account", "10086:老K:s1");
        mi.findViewById(ViewIds.rly_login).performClick();
        await(mi::isFinishing);
        assertEquals(3, UserManager.getInstance().getUserId());

        // The session is cleared and a new screen is built so the second login starts from a guest
        // state.
        UserManager.getInstance().setSessionInfo(null);
        System.setProperty("mi.account", "777:米粉:s2");
        mi = Robolectric.buildActivity(LoginMiActivity.class).setup().get();
        mi.findViewById(ViewIds.rly_login).performClick();
        // mi is reassigned, so the lambda needs this separate, effectively final copy.
        LoginMiActivity host = mi;
        // peekNextStartedActivity leaves the intent in place, so next can still consume it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        RegisterByMiActivity register = next(mi, RegisterByMiActivity.class);
        // The nickname field starts with the second field of the mi.account value.
        assertEquals("米粉", ((TextView) register.findViewById(ViewIds.et_nickname)).getText().toString());
        register.findViewById(ViewIds.profile_sex_layout).performClick();
        pickMenu(0);
        register.findViewById(ViewIds.tv_submit).performClick();
        // ly_confirm becomes visible once registration succeeds, and the session then carries that
        // nick.
        await(() -> register.findViewById(ViewIds.ly_confirm).getVisibility() == View.VISIBLE);
        assertEquals("米粉", UserManager.getInstance().getUserInfo().getNick());
        register.findViewById(ViewIds.done).performClick();
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }
}
