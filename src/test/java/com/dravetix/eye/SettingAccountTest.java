/*
 * Drives the settings tab of MainActivity, and the start through WelcomeActivity, under
 * Robolectric against the StubServer that TestServer.start launches. The tests check how login,
 * logout, account deletion and an expired login change the tab's texts and the account AccountUtil
 * keeps. Each test first creates or logs into an account through LoginViewModel and waits with
 * TestServer.await for that asynchronous work to land. It then opens the tab with openSettingsTab
 * and clicks rows and dialog buttons. Every activity built through open is recorded so tearDown
 * can close it. One server instance serves every test, so each test uses its own user names.
 */
package com.dravetix.eye;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.activity.WelcomeActivity;
import com.dravetix.eye.fragment.SettingFragment;
import com.duoduohuyan.weishi.R;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.util.SpUtils;
import com.ly.tool.viewmodel.LoginViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The settings tab's account rows and the start path with a saved account, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {

    /**
     * The shared server from TestServer.start; tests use it to grant a feature to a user or to
     * expire tokens.
     */
    private StubServer server;
    /**
     * Controllers of every activity built through open, in the order they were built, so tearDown
     * can close each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by openSettingsTab; the tests read the activities started from the tab through its
     * shadow.
     */
    private MainActivity main;
    /**
     * Root view of the SettingFragment, found by openSettingsTab; the text and shown helpers read
     * from it.
     */
    private View tab;

    /**
     * TestServer.start launches the server only on its first call in the JVM and sets the
     * api.base.url system property; later calls return the same instance.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Takes each recorded activity through pause, stop and destroy so none of them outlives
        // the test.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * A null intent gives a plain launch; setup runs the activity up to resumed before the
     * controller is recorded for tearDown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** A server account, logged in through the app's view model. */
    private static void loggedIn(String name, String password) {
        LoginViewModel vm = new LoginViewModel();
        vm.registerLogin(name, password);
        // The login answers asynchronously, so TestServer.await idles the main looper and polls
        // isLogin up to 200 times with 50 ms sleeps, about 10 s in all.
        assertTrue(TestServer.await(AccountUtil::isLogin));
    }

    /** The main screen on its settings tab. */
    private void openSettingsTab() {
        // MainActivity is launched without an intent; the settings tab is reached by clicking the
        // third menu item.
        main = open(MainActivity.class, null);
        main.findViewById(R.id.llMenu3).performClick();
        // Idling lets the work posted by the menu click run, so the SettingFragment exists with a
        // view before the fragments are searched.
        shadowOf(getMainLooper()).idle();
        // Keeps the view of the SettingFragment among the fragment manager's fragments; if none
        // matches, tab stays null and the assert below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                tab = f.requireView();
            }
        }
        assertNotNull(tab);
        // Drains every activity the launch started, so later getNextStartedActivity calls see only
        // what the test's own clicks start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
     */
    private boolean shown(int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The latest dialog must be an AlertDialog or the cast throws; idling after the click lets the
     * button's handler run before the caller asserts.
     */
    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loginRowOpensLoginAndTheTabShowsTheUser() throws Exception {
        // The account is created and logged in once so it exists on the server, then logged out
        // locally so the tab opens in its logged-out state.
        new LoginViewModel().registerLogin("setuser1", "abc123");
        assertTrue(TestServer.await(AccountUtil::isLogin));
        AccountUtil.logout();
        openSettingsTab();
        // Logged-out state: the placeholder name and prompt texts, the tip visible, and the
        // logout, delete and membership views hidden.
        assertEquals("登录/注册", text(R.id.tvUsername));
        assertEquals("尚未登录，请先登录", text(R.id.tvMembershipStatus));
        assertTrue(shown(R.id.loginTip));
        assertFalse(shown(R.id.btnOut) || shown(R.id.btnLogout) || shown(R.id.ivMembership));

        // While logged out, the login row starts LoginActivity; the captured intent is then
        // launched for real with open.
        tab.findViewById(R.id.rlLogin).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.et_username)).setText("setuser1");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc123");
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();

        // LoginActivity finishes once the server accepts the login; await polls isFinishing while
        // idling the main looper.
        assertTrue(TestServer.await(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The typed password is stored with the saved account.
        assertEquals("abc123", AccountUtil.getUserPassword().getPassword());
        // the tab learnt of the login without being resumed
        assertEquals("setuser1", text(R.id.tvUsername));
        // With no feature granted, the membership line shows the ordinary-user text.
        assertEquals("普通用户", text(R.id.tvMembershipStatus));
        assertFalse(shown(R.id.loginTip));
        assertTrue(shown(R.id.btnOut) && shown(R.id.btnLogout) && shown(R.id.ivMembership));

        // logged in, the row opens nothing
        tab.findViewById(R.id.rlLogin).performClick();
        // getNextStartedActivity returns null when the click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutAsksFirstThenClearsTheAccount() {
        // The EYE_PROTECTION feature is granted before login, so the tab opens with the VIP
        // membership line.
        server.grantFeature("vipout1", "EYE_PROTECTION");
        loggedIn("vipout1", "abc123");
        openSettingsTab();
        assertEquals("vipout1", text(R.id.tvUsername));
        assertEquals("VIP用户，享受会员专属权益", text(R.id.tvMembershipStatus));

        // The logout button asks first in an AlertDialog; its negative button leaves the account
        // logged in.
        tab.findViewById(R.id.btnOut).performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AccountUtil.isLogin());

        tab.findViewById(R.id.btnOut).performClick();
        // Confirming logs out with no waiting: the toast, the cleared user name and the tab's
        // logged-out texts all hold after one looper idle.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtil.isLogin());
        assertNull(AccountUtil.getUserPassword().getUserName());
        assertEquals("登录/注册", text(R.id.tvUsername));
        assertEquals("尚未登录，请先登录", text(R.id.tvMembershipStatus));
        assertTrue(shown(R.id.loginTip));
        assertFalse(shown(R.id.btnOut) || shown(R.id.btnLogout));
    }

    @Test
    public void deleteAccountAsksConfirmationAndPassword() {
        loggedIn("deluser1", "abc123");
        openSettingsTab();

        // blank and wrong passwords leave the account
        tab.findViewById(R.id.btnLogout).performClick();
        // Confirming the delete dialog opens a second dialog whose etName field takes the password
        // and whose tvConfirm submits it.
        click(DialogInterface.BUTTON_POSITIVE);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etName)).setText("  ");
        // Whitespace-only input is refused with a toast and the dialog stays open.
        password.findViewById(R.id.tvConfirm).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.etName)).setText("wrong1");
        // A wrong password gets the server's refusal as a toast; the account and the tab's user
        // name stay as they were.
        password.findViewById(R.id.tvConfirm).performClick();
        assertTrue(TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountUtil.isLogin());
        assertEquals("deluser1", text(R.id.tvUsername));

        tab.findViewById(R.id.btnLogout).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // getLatestDialog now returns the password dialog opened by this second attempt.
        password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etName)).setText("abc123");
        password.findViewById(R.id.tvConfirm).performClick();
        // The right password deletes the account: the dialog closes, the login is cleared and the
        // tab goes back to its logged-out rows.
        assertTrue(TestServer.await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(password.isShowing());
        assertFalse(AccountUtil.isLogin());
        assertEquals("登录/注册", text(R.id.tvUsername));
        assertFalse(shown(R.id.btnOut) || shown(R.id.btnLogout));

        // the account is gone from the server
        LoginViewModel vm = new LoginViewModel();
        // A fresh view model tries the deleted account; loginResult stays null until the server
        // answers, then holds a failed response.
        vm.login("deluser1", "abc123", false);
        assertTrue(TestServer.await(() -> vm.getLoginResult().getValue() != null));
        assertFalse(vm.getLoginResult().getValue().success());
    }

    @Test
    public void expiredLoginLogsOutAndOpensLogin() {
        loggedIn("expired1", "abc123");
        openSettingsTab();
        // Tokens are expired after login, so the delete request that follows meets an expired
        // login.
        server.expireTokens();

        tab.findViewById(R.id.btnLogout).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etName)).setText("abc123");
        password.findViewById(R.id.tvConfirm).performClick();

        // The app logs out, shows the expiry toast and starts LoginActivity from main; nextStarted
        // idles and polls up to 10 s for that start.
        Intent next = TestServer.nextStarted(main);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtil.isLogin());
        assertNull(AccountUtil.getUserPassword().getUserName());
    }

    @Test
    public void startWithSavedAccountLogsInAndOpensMainOnce() throws Exception {
        // Sets the same preference that accepting the first-run dialog stores, as StartTest
        // checks.
        SpUtils.put("IS_PROTOCOL_AGREE", true);
        // a saved account the server refuses: its message, then the main screen all the same
        AccountUtil.saveAccount("ghost1", "abc123", false);
        // ghost1 was never registered, so the server refuses it, yet WelcomeActivity still starts
        // MainActivity and the account stays logged out.
        WelcomeActivity refused = open(WelcomeActivity.class, null);
        Intent next = TestServer.nextStarted(refused);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtil.isLogin());

        // startup1 is registered and logged in, then logged out, with only its credentials saved,
        // so the next start has to log in from the saved account.
        new LoginViewModel().registerLogin("startup1", "abc123");
        assertTrue(TestServer.await(AccountUtil::isLogin));
        AccountUtil.logout();
        AccountUtil.saveAccount("startup1", "abc123", false);
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        next = TestServer.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountUtil.isLogin());
        assertEquals("startup1", AccountUtil.getUserName());
        // WelcomeActivity finishes itself after starting MainActivity.
        assertTrue(welcome.isFinishing());
        // The condition never holds, so this idles and sleeps for the whole 10 s, giving a late
        // second start time to happen.
        TestServer.await(() -> false);
        // No second start was made: MainActivity is opened once.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
