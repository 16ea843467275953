/*
 * Exercises the login and register screens, the not-logged-in tip, RetrofitUtils' handling of an
 * expired login, and LoginViewModel's register and auto-login suspend functions against the
 * StubServer from TestServer. Screen tests open activities through open, fill fields and click.
 * They then poll with TestServer.await, because results come back from network work. Suspend
 * functions are called from Java through runBlocking, with a lambda that passes the continuation
 * on. Activities opened through open are closed in tearDown, and each test uses fresh user names
 * because one server instance serves every test.
 */
package com.ly.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dravetix.eye.TestServer;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.activity.RegisterActivity;
import com.ly.tool.dialog.NotLoginTip;
import com.ly.tool.ext.LoginExtKt;
import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.BaseDto;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.common.dto.DeleteUserBySelfDto;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.UserPassword;
import com.ly.tool.net.rxjava.NetFailureInfo;
import com.ly.tool.net.rxjava.RequestListener;
import com.ly.tool.net.rxjava.RetrofitUtils;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.viewmodel.AutoLoginLaunchKt;
import com.ly.tool.viewmodel.LoginViewModel;
import com.ly.tool.viewmodel.RegisterKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.http.Body;
import retrofit2.http.POST;
import stubserver.StubServer;

/** Login, register, expired login and the view model's account calls, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Token calls in the Rx form that RetrofitUtils runs. */
    public interface RxAccountApi {
        /**
         * Posts a BaseDto to read the user's features; used below as an authenticated call once
         * tokens have expired.
         */
        @POST("/xly/webcloud/user/user_features")
        Observable<DataResponse<Object>> userFeatures(@Body BaseDto dto);

        /**
         * Posts the password to delete the account; a wrong password makes the server fail the
         * call.
         */
        @POST("/xly/webcloud/user/delete_user_by_self")
        Observable<ApiResponse> deleteUserBySelf(@Body DeleteUserBySelfDto dto);
    }

    /**
     * Shared server instance; expireTokens on it makes later token calls meet an expired login.
     */
    private StubServer server;
    /**
     * Controllers of the activities opened through open, closed in order by tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * runBlocking supplies the coroutine scope, and the lambda hands its continuation to
     * RegisterKt.register, so the call blocks until the server answers.
     */
    private static ApiResponse register(String name, String password) throws InterruptedException {
        return BuildersKt.<ApiResponse>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RegisterKt.register(new LoginViewModel(), name, password, cont));
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksInputThenShowsServerMessageForWrongPassword() throws Exception {
        assertTrue(register("wrongpw1", "abc123").success());
        LoginActivity login = open(LoginActivity.class, null);

        // The checks run in order: name, then password, then the agreement box; each stops the
        // click with its own toast.
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入用户名", toast());
        fill(login, R.id.et_username, "wrongpw1");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入密码", toast());
        // abc124 is not the registered abc123, so the server refuses it once the box is ticked.
        fill(login, R.id.etPassword, "abc124");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请先勾选同意用户协议和隐私政策", toast());

        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // The refusal is shown as a toast; the screen stays open and no account is logged in or
        // saved.
        assertTrue(TestServer.await(() -> "用户名或密码错误".equals(toast())));
        assertFalse(login.isFinishing());
        assertFalse(AccountUtil.isLogin());
        assertNull(AccountUtil.getUserPassword().getUserName());
    }

    @Test
    public void registerFromLoginScreenLogsInAndClosesBothScreens() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The register link on the login screen starts RegisterActivity; its intent is then
        // launched for real.
        login.findViewById(R.id.tvRegister).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity reg = open(RegisterActivity.class, next);
        fill(reg, R.id.et_username, "newuser1");
        fill(reg, R.id.etPassword, "abc123");
        fill(reg, R.id.etConfirmPassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.cbProtocol)).setChecked(true);
        reg.findViewById(R.id.tvRegister).performClick();

        // A successful register sets RESULT_OK and finishes; the login screen that started it
        // finishes too, and the account is logged in with its password saved.
        assertTrue(TestServer.await(reg::isFinishing));
        assertEquals("注册并登录成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertTrue(login.isFinishing());
        assertTrue(AccountUtil.isLogin());
        assertEquals("newuser1", AccountUtil.getUserName());
        assertEquals("abc123", AccountUtil.getUserPassword().getPassword());
    }

    @Test
    public void registerRulesStopAtFirstFailureAndTakenNameShowsServerMessage() throws Exception {
        assertTrue(register("taken1", "abc123").success());
        RegisterActivity reg = open(RegisterActivity.class, null);
        CheckBox box = reg.findViewById(R.id.cbProtocol);
        String[][] cases = {
                // name, password, confirmation, ticked, expected toast
                {"ab", "abc123", "abc123", "1", "请输入3-11位的用户名"},
                {"abcdefghijkl", "abc123", "abc123", "1", "请输入3-11位的用户名"},
                {"abc", "abc12", "abc12", "1", "请输入6-16位的密码"},
                {"abc", "abcdefgh123456789", "abcdefgh123456789", "1", "请输入6-16位的密码"},
                {"abc", "abc@123", "abc@123", "1", "密码只能输入字母和数字"},
                {"abc", "abc123", "abc124", "1", "两次输入的密码不一致"},
                {"abc", "abc123", "abc123", "0", "请先勾选同意用户协议和隐私政策"},
        };
        // Each case sets all three fields and the box, so only the rule under test fails; the
        // message carries name and password when a case breaks.
        for (String[] c : cases) {
            fill(reg, R.id.et_username, c[0]);
            fill(reg, R.id.etPassword, c[1]);
            fill(reg, R.id.etConfirmPassword, c[2]);
            box.setChecked(c[3].equals("1"));
            reg.findViewById(R.id.tvRegister).performClick();
            assertEquals(c[0] + "/" + c[1], c[4], toast());
        }

        // a taken name with another password: the server refuses, the screen stays
        fill(reg, R.id.et_username, "taken1");
        // taken1 already exists with abc123, so this register is refused; the screen stays open
        // and nobody is logged in.
        fill(reg, R.id.etPassword, "zzz999");
        fill(reg, R.id.etConfirmPassword, "zzz999");
        box.setChecked(true);
        reg.findViewById(R.id.tvRegister).performClick();
        assertTrue(TestServer.await(() -> "用户名或密码错误".equals(toast())));
        assertFalse(reg.isFinishing());
        assertFalse(AccountUtil.isLogin());
    }

    @Test
    public void notLoginTipConfirmOpensLoginAndCancelRunsCancel() {
        // LoginActivity serves only as a host activity for the dialogs.
        LoginActivity host = open(LoginActivity.class, null);
        boolean[] ran = new boolean[2];
        // With no login, ensureLogin shows the tip instead of running the first callback; the
        // second callback is the one cancel runs.
        LoginExtKt.ensureLogin(host, () -> { ran[0] = true; return Unit.INSTANCE; },
                () -> { ran[1] = true; return Unit.INSTANCE; });
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // a second tip is not stacked on the first
        NotLoginTip.Companion.getInstance().show(host, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        assertEquals(tip, ShadowDialog.getLatestDialog());

        // Confirming starts LoginActivity and does not run the first callback.
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ran[0]);

        // A new tip shows once the first has closed; its cancel runs the second callback and
        // starts nothing.
        LoginExtKt.ensureLogin(host, () -> { ran[0] = true; return Unit.INSTANCE; },
                () -> { ran[1] = true; return Unit.INSTANCE; });
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ran[1]);
        assertFalse(ran[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void expiredLoginOnRxPathLogsOutAndOpensLogin() throws Exception {
        // The account is registered and logged in so the Rx calls below carry a valid token.
        assertTrue(register("rxuser1", "abc123").success());
        new LoginViewModel().login("rxuser1", "abc123", false);
        assertTrue(TestServer.await(AccountUtil::isLogin));
        LoginActivity host = open(LoginActivity.class, null);
        RxAccountApi api = RetrofitUtils.getService(RxAccountApi.class);
        List<String> calls = new ArrayList<>();
        // Records each callback in the order it arrives; isShowFailureMessage returning true is
        // what makes RetrofitUtils toast the failure.
        RequestListener<ApiResponse> listener = new RequestListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                calls.add("success");
            }

            @Override
            public void onFailure(NetFailureInfo info) {
                calls.add("failure " + info.getCode() + " " + info.getMessage());
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }

            @Override
            public boolean isShowFailureMessage() {
                return true;
            }
        };

        // a server failure other than 900: message shown, onFailure then onComplete, still logged in
        RetrofitUtils.request(host, false, api.deleteUserBySelf(new DeleteUserBySelfDto("wrong1")), listener);
        // Waits for two callbacks: failure with code 500 and the server message, then complete.
        assertTrue(TestServer.await(() -> calls.size() == 2));
        assertEquals("[failure 500 密码错误, complete]", calls.toString());
        assertEquals("密码错误", toast());
        assertTrue(AccountUtil.isLogin());

        // code 900: logged out, login screen opened, neither callback runs
        calls.clear();
        // After tokens expire, the call is expected to toast, log out and start LoginActivity from
        // host while leaving the list empty.
        server.expireTokens();
        RetrofitUtils.request(host, false, api.userFeatures(new BaseDto()), listener);
        // nextStarted idles and polls up to 10 s for the LoginActivity start.
        Intent next = TestServer.nextStarted(host);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录信息过期，请重新登录！", toast());
        assertFalse(AccountUtil.isLogin());
        assertNull(AccountUtil.getUserPassword().getUserName());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void autoLoginLaunchUsesDeviceIdFirstThenTheSavedAccount() throws Exception {
        // Fixes the device id so the auto login has a known user name.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device0001");
        LoginViewModel vm = new LoginViewModel();
        // With no account saved, autoLoginLaunch logs in as the device id with the fixed password
        // 123456 and saves that account flagged as a system auto login.
        DataResponse<LoginVO> first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> AutoLoginLaunchKt.autoLoginLaunch(vm, cont));
        assertTrue(first.success());
        // The same response is also posted to autoLoginResult.
        assertEquals(first, vm.getAutoLoginResult().getValue());
        assertEquals("device0001", AccountUtil.getUserName());
        UserPassword saved = AccountUtil.getUserPassword();
        assertEquals("device0001", saved.getUserName());
        assertEquals("123456", saved.getPassword());
        assertTrue(saved.isSystemAutoLogin());

        // an account saved by a login with its own password stays usable for the next auto login
        assertTrue(register("ownpw1", "own123").success());
        // Saves ownpw1 with its own password; two rounds of auto login below both log in as ownpw1
        // rather than the device id.
        AccountUtil.saveAccount("ownpw1", "own123", false);
        for (int i = 0; i < 2; i++) {
            DataResponse<LoginVO> r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> AutoLoginLaunchKt.autoLoginLaunch(vm, cont));
            assertTrue(r.getMessage(), r.success());
            assertEquals("ownpw1", AccountUtil.getUserName());
        }
    }

    @Test
    public void registerCreatesAccountOnceAndRefusesTakenName() throws Exception {
        LoginViewModel vm = new LoginViewModel();
        // Runs register as a suspend call on a fresh view model, which blocks until the server
        // answers.
        ApiResponse ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RegisterKt.register(vm, "regvm1", "abc123", cont));
        assertTrue(ok.success());
        // On success the view model posts true to registerSuccess.
        assertEquals(Boolean.TRUE, vm.getRegisterSuccess().getValue());
        // register alone does not log in
        assertFalse(AccountUtil.isLogin());

        LoginViewModel vm2 = new LoginViewModel();
        ApiResponse taken = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> RegisterKt.register(vm2, "regvm1", "other1", cont));
        // A taken name gets code 500 and the server's message, and registerSuccess is left unset.
        assertEquals(500, taken.getCode());
        assertEquals("用户名已存在", taken.getMessage());
        assertNull(vm2.getRegisterSuccess().getValue());

        // the account exists with its first password
        vm2.login("regvm1", "abc123", false);
        // Logging in with the first password succeeds, so the refused second register left the
        // account unchanged.
        assertTrue(TestServer.await(AccountUtil::isLogin));
    }
}
