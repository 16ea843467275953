/*
 * Robolectric tests that drive the library's networking, download, crash, storage, countdown,
 * executor and live-event code against real sockets and shadowed Android services. Each test gets
 * a fresh stub server from TestServer and a small local HttpServer. Together these give a
 * reachable backend, a server whose unknown paths answer 404, and a port that refuses connections.
 * Asynchronous results are gathered in recording listeners, latches or lists and checked after
 * polling or after idling the main looper. Tests that reach System.exit run under a temporary
 * SecurityManager, so an exit throws instead of ending the JVM.
 */
package com.ly.tool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dravetix.eye.TestServer;
import com.dravetix.eye.activity.WelcomeActivity;
import com.ly.tool.activity.LoginActivity;
import com.ly.tool.base.SingleLiveEvent;
import com.ly.tool.crash.CrashActivity;
import com.ly.tool.crash.CustomOnCrash;
import com.ly.tool.crash.MobileInfoUtils;
import com.ly.tool.databinding.CustomDatePickerBinding;
import com.ly.tool.ext.CountDownBlockKt;
import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.AppExecutors;
import com.ly.tool.net.BaseDto;
import com.ly.tool.net.CommonCallAdapterFactory;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.DownloadUtils;
import com.ly.tool.net.FileIo;
import com.ly.tool.net.FreeRecordUtils;
import com.ly.tool.net.HttpUtils;
import com.ly.tool.net.common.CommonApiService;
import com.ly.tool.net.common.dto.RegisterUserDto;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.UserFeatureVO;
import com.ly.tool.net.rxjava.NetFailureInfo;
import com.ly.tool.net.rxjava.RequestListener;
import com.ly.tool.net.rxjava.RetrofitUtils;
import com.ly.tool.util.AccountUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Stub backend started before each test; the RetrofitUtils test uses it to grant a feature to
     * a freshly registered user.
     */
    private StubServer stub;
    /**
     * Local server bound to port 0, so the OS picks a free port; tearDown stops it after every
     * test.
     */
    private HttpServer local;
    private String localUrl;

    /** What the RxJava flavour of a caller declares (RetrofitUtils hands it out). */
    public interface RxApi {
        /**
         * Same endpoints as CommonApiService, but returned as RxJava Observables so RetrofitUtils
         * can subscribe and report through a RequestListener.
         */
        @POST("/xly/webcloud/user/register")
        Observable<ApiResponse> register(@Body RegisterUserDto dto);

        @POST("/xly/webcloud/user/login")
        Observable<DataResponse<LoginVO>> login(@Body RegisterUserDto dto);

        /**
         * The user_features response is a list payload, which the expired-login case uses to check
         * that a 900 answer bypasses the listener.
         */
        @POST("/xly/webcloud/user/user_features")
        Observable<DataResponse<List<UserFeatureVO>>> userFeatures(@Body BaseDto dto);
    }

    /** Records what RetrofitUtils reports. */
    static class Listener<T> implements RequestListener<T> {
        /**
         * Returned from isShowFailureMessage, so each case chooses whether RetrofitUtils may show
         * a toast for a failure.
         */
        final boolean showMessage;
        /**
         * Stays null unless onSuccess runs, so a null here proves the request did not succeed.
         */
        T success;
        NetFailureInfo failure;
        /**
         * Counted atomically because the test thread polls it while callbacks may run on another
         * thread; zero means onComplete never ran.
         */
        final AtomicInteger completes = new AtomicInteger();

        Listener(boolean showMessage) {
            this.showMessage = showMessage;
        }

        @Override public void onSuccess(T response) { success = response; }
        @Override public void onFailure(NetFailureInfo info) { failure = info; }
        @Override public void onComplete() { completes.incrementAndGet(); }
        @Override public boolean isShowFailureMessage() { return showMessage; }
    }

    @Before
    public void setUp() throws Exception {
        // Called in every test, so each test has its own stub state to register users against.
        stub = TestServer.start();
        // a tiny server of the test's own: a file, and a missing path answering HTTP 404
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            // The body is UTF-8 so the download test can check multibyte text survives; "file body
            // " is 10 bytes and the two CJK characters 6 more, so Content-Length is 16.
            byte[] body = "file body 文件".getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/file.txt");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                // Only the 200 case writes, matching the declared length; closing the stream ends
                // the exchange either way.
                if (found) os.write(body);
            }
        });
        local.start();
        localUrl = "http://127.0.0.1:" + local.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing its port before the next test binds a new
        // one.
        local.stop(0);
    }

    private String register() {
        // nanoTime keeps names unique across runs and tests, so registration never collides with
        // an existing user.
        String name = "lib" + System.nanoTime();
        DataResponse<LoginVO> login = HttpUtils.getService(CommonApiService.class)
                .registerLogin(new RegisterUserDto(name, "secret1"));
        // Asserting here makes any later failure point at the behaviour under test rather than at
        // setup.
        assertTrue(login.success());
        return name;
    }

    /** A port nothing listens on. */
    private static String closedUrl() throws Exception {
        // Port 0 gets a free port; try-with-resources closes the socket before the URL is used, so
        // connections to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @Test
    public void commonApiServiceReturnsPlainResponsesAndFailuresAsResponses() throws Exception {
        CommonApiService api = HttpUtils.getService(CommonApiService.class);
        String name = "lib" + System.nanoTime();
        // The first registration of a fresh name must succeed; registering it again then gives the
        // duplicate-name case.
        assertTrue(api.register(new RegisterUserDto(name, "secret1")).success());
        ApiResponse again = api.register(new RegisterUserDto(name, "secret1"));
        assertEquals(500, again.getCode());
        assertEquals("用户名已存在", again.getMessage());
        // A plain call with no Rx wrapper returns the parsed body directly, because HttpUtils
        // supplies CommonApiService.
        DataResponse<LoginVO> login = api.login(new RegisterUserDto(name, "secret1"));
        assertTrue(login.success());
        assertEquals(name, login.getData().getUserName());
        assertNotNull(login.getData().getToken());

        // HTTP error and transport error come back as failed responses
        for (String url : new String[]{localUrl, closedUrl()}) {
            // Built by hand so CommonCallAdapterFactory runs against a bad server; the test
            // expects failures to come back as response objects, not exceptions.
            CommonApiService other = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new CommonCallAdapterFactory()).build()
                    .create(CommonApiService.class);
            ApiResponse plain = other.register(new RegisterUserDto(name, "x"));
            DataResponse<LoginVO> data = other.login(new RegisterUserDto(name, "x"));
            assertFalse(plain.success());
            assertFalse(data.success());
            assertNull(data.getData());
            // Worked case: the 404 from the local server keeps its status, and the refused
            // connection is expected to map to 500.
            assertEquals(url.equals(localUrl) ? 404 : 500, plain.getCode());
            // Both the plain response and the data-carrying response must report the same code for
            // the same failure.
            assertEquals(plain.getCode(), data.getCode());
        }
    }

    @Test
    public void retrofitUtilsReportsSuccessServerFailureExpiredLoginAndTransportErrors() throws Exception {
        // A started activity is needed because RetrofitUtils takes an Activity and shows toasts
        // and dialogs on it.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        RxApi api = RetrofitUtils.getService(RxApi.class);
        String name = register();
        stub.grantFeature(name, "EYE_PROTECTION");

        // success: a payload with dates in the server's format
        Listener<DataResponse<LoginVO>> login = new Listener<>(true);
        RetrofitUtils.requestData(activity, true, api.login(new RegisterUserDto(name, "secret1")), login);
        // Completion is counted only after the success callback, so waiting on it ensures success
        // and failure are already recorded.
        assertTrue(TestServer.await(() -> login.completes.get() == 1));
        assertNull(login.failure);
        // Reading the feature's enum name shows that the payload, including its dates, was parsed
        // without error.
        assertEquals("EYE_PROTECTION", login.success.getData().getUserFeatures().get(0).getFeature().name());

        // server failure: its message is shown when asked and handed on with its code
        Listener<ApiResponse> register = new Listener<>(true);
        // Registering the same name again makes the stub answer 500, which gives the
        // server-failure path.
        RetrofitUtils.request(activity, false, api.register(new RegisterUserDto(name, "secret1")), register);
        assertTrue(TestServer.await(() -> register.completes.get() == 1));
        assertNull(register.success);
        assertEquals(500, register.failure.getCode());
        assertEquals("用户名已存在", register.failure.getMessage());
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());

        // expired login (900): logged out and sent to login, neither failure nor completion
        LoginVO stale = login.success.getData();
        // The "expired-" token prefix is what the test expects the stub to answer with code 900.
        stale.setToken("expired-" + name);
        AccountUtil.saveLoginData(stale);
        // showMessage is false, yet the expiry toast is still expected, so the 900 path shows its
        // message whatever the listener returns.
        Listener<DataResponse<List<UserFeatureVO>>> features = new Listener<>(false);
        RetrofitUtils.requestData(activity, false, api.userFeatures(new BaseDto()), features);
        // Blocks until the activity has started the next intent, which replaces waiting on a
        // listener that will never complete.
        Intent next = TestServer.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountUtil.isLogin());
        assertEquals("登录信息过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertNull(features.failure);
        assertEquals(0, features.completes.get());

        // transport errors: code 404 and the message for the error
        Listener<ApiResponse> timeout = new Listener<>(true);
        // Observable.error feeds the exception straight into RetrofitUtils, testing its error
        // mapping without any network.
        RetrofitUtils.request(activity, true, Observable.error(new SocketTimeoutException()), timeout);
        assertTrue(TestServer.await(() -> timeout.completes.get() == 1));
        assertEquals(404, timeout.failure.getCode());
        assertEquals("连接超时，请重试", timeout.failure.getMessage());
        Listener<ApiResponse> refused = new Listener<>(true);
        // Uses the plain Rx adapter, so the refused connection reaches RetrofitUtils as an error
        // rather than as a response.
        RxApi nowhere = new Retrofit.Builder().baseUrl(closedUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(RxApi.class);
        RetrofitUtils.request(activity, false, nowhere.register(new RegisterUserDto(name, "x")), refused);
        assertTrue(TestServer.await(() -> refused.completes.get() == 1));
        assertEquals("网络出错，请重试", refused.failure.getMessage());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next IOException is expected to be reported as "not
        // connected" instead of as a generic network error.
        shadowOf(cm).setActiveNetworkInfo(null);
        Listener<ApiResponse> offline = new Listener<>(true);
        RetrofitUtils.request(activity, false, Observable.error(new java.io.IOException()), offline);
        assertTrue(TestServer.await(() -> offline.completes.get() == 1));
        assertEquals("网络未连接", offline.failure.getMessage());
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("网络未连接，请连接网络后再试",
                ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        // The dialog is dismissed before the activity is torn down, so nothing stays attached to a
        // destroyed window.
        hint.dismiss();
        controller.pause().stop().destroy();
    }

    @Test
    public void downloadFileWritesThroughTempFileAndReportsFailures() throws Exception {
        // The nested directory does not exist yet, so the first download also checks that missing
        // parent directories are created.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/sub");
        File target = new File(dir, "a.txt");
        assertTrue(DownloadUtils.downloadFile(localUrl + "/file.txt", target.getPath()).success());
        assertEquals("file body 文件", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // No .tmp sibling may be left once the download succeeds.
        assertFalse(new File(target.getPath() + ".tmp").exists());

        File missing = new File(dir, "b.txt");
        ApiResponse notFound = DownloadUtils.downloadFile(localUrl + "/nothing", missing.getPath());
        // Code 1 is what the test expects for an HTTP error such as this 404.
        assertEquals(1, notFound.getCode());
        ApiResponse refused = DownloadUtils.downloadFile(closedUrl() + "/file.txt", missing.getPath());
        // Code 2 is what the test expects for a refused connection.
        assertEquals(2, refused.getCode());
        // Neither failure may leave a file at the target path.
        assertFalse(missing.exists());
    }

    /** Lets the test thread see System.exit without the JVM ending. */
    static class NoExit extends SecurityManager {
        /**
         * Every permission other than exit is allowed, so setting and restoring the manager itself
         * still works.
         */
        @Override public void checkPermission(Permission perm) { }
        @Override public void checkPermission(Permission perm, Object context) { }
        /**
         * Turns System.exit into a SecurityException on the calling thread, carrying the exit
         * status in its message.
         */
        @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
    }

    /**
     * SecurityManager is deprecated for removal in newer JDKs, so the warning is suppressed here.
     */
    @SuppressWarnings("removal")
    private static void withoutExit(Runnable body) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            body.run();
        } finally {
            // Restored in finally so a failing body cannot leave the NoExit manager installed for
            // other tests.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void uncaughtExceptionOpensCrashScreenWithRestartCloseAndMoreInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved because install replaces the default handler; the finally block puts it back so
        // later tests do not crash into this one.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        CustomOnCrash.install(app);
        AtomicReference<Intent> crash = new AtomicReference<>();
        try {
            // The worker's uncaught exception reaches the installed handler, and any exit it makes
            // throws inside the worker instead of ending the test JVM.
            withoutExit(() -> {
                Thread worker = new Thread(() -> {
                    throw new IllegalStateException("boom in worker");
                });
                worker.start();
                try {
                    // The join is bounded at five seconds, so a stuck handler fails the assertion
                    // below rather than hanging the test.
                    worker.join(5000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // The crash screen intent is read straight after the join, while the NoExit
                // manager is still in place.
                crash.set(shadowOf(app).getNextStartedActivity());
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(CrashActivity.class.getName(), crash.get().getComponent().getClassName());
        // The handler is expected to kill the crashed process after starting the crash screen.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The crash screen is built from the intent the handler produced, so it can show the
        // recorded exception.
        ActivityController<CrashActivity> controller = Robolectric.buildActivity(CrashActivity.class, crash.get()).setup();
        CrashActivity screen = controller.get();
        screen.findViewById(R.id.nc_crash_more_info_button).performClick();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.contains("应用包名: " + app.getPackageName()));
        assertTrue(text.contains("手机型号: "));
        // The debug text must include the exception class and message from the worker thread.
        assertTrue(text.contains("IllegalStateException: boom in worker"));
        // phone state refused even with the permission: the id falls back, the carrier is unknown
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertNotNull(MobileInfoUtils.getInstance(app).getDeviceIMEI());
        assertNull(MobileInfoUtils.getInstance(app).getProvidersName());
        // The positive button copies the debug text; idling the main looper runs any posted work
        // before the clipboard is read.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("调试内容复制成功.", ShadowToast.getTextOfLatestToast());

        withoutExit(() -> {
            try {
                // The restart button starts the app again and then exits, and NoExit turns that
                // exit into the SecurityException caught below.
                screen.findViewById(R.id.nc_crash_restart_button).performClick();
            } catch (SecurityException expected) {
                // the restart ends the crashed process after starting the app again
            }
        });
        Intent restart = shadowOf(screen).getNextStartedActivity();
        // The restart goes to the app module's WelcomeActivity, not back to the crash screen.
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();

        // A fresh activity from the same crash intent, because the first one is already finishing.
        controller = Robolectric.buildActivity(CrashActivity.class, crash.get()).setup();
        CrashActivity second = controller.get();
        withoutExit(() -> {
            try {
                second.findViewById(R.id.nc_crash_close_button).performClick();
            } catch (SecurityException expected) {
                // closing ends the process too
            }
        });
        assertTrue(second.isFinishing());
        // Unlike restart, close starts no activity.
        assertNull(shadowOf(second).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void trialCountsAreKeptInAFileOnlyWithStorageMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A package with no file yet starts at 0; each increase then returns the new count and
        // writes it to the file.
        assertEquals(0, FreeRecordUtils.getUserTrialCount("com.some.app", "trials"));
        assertEquals(1, FreeRecordUtils.increaseUserTrialCount("com.some.app", "trials"));
        assertEquals(2, FreeRecordUtils.increaseUserTrialCount("com.some.app", "trials"));
        File file = FileIo.getUseNumberFile("com.some.app", "trials");
        assertEquals("2", FileIo.readTxtFile(file));
        // Counts are kept per package name, so another package still reads 0.
        assertEquals(0, FreeRecordUtils.getUserTrialCount("com.other.app", "trials"));

        // nothing is written without storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Without mounted storage the increase still returns 3 but writes nothing, so the file
        // keeps 2 and the next read returns 2.
        assertEquals(3, FreeRecordUtils.increaseUserTrialCount("com.some.app", "trials"));
        assertEquals(2, FreeRecordUtils.getUserTrialCount("com.some.app", "trials"));

        // Free trials read 0 until a "free_trials" config is saved, after which the saved value 5
        // is returned.
        assertEquals(0, FreeRecordUtils.getFreeTrials());
        AccountUtil.saveConfigs(Collections.singletonMap("free_trials", "5"));
        assertEquals(5, FreeRecordUtils.getFreeTrials());

        String text = "护眼 eye care ".repeat(20);
        String packed = FileIo.compress(text);
        // This checks only that a new object is returned; the round trip below proves the text is
        // restored exactly.
        assertNotSame(text, packed);
        assertEquals(text, FileIo.uncompress(packed));
        File copy = new File(file.getParent(), "copy.txt");
        assertEquals(0, FileIo.copyFile(file.getPath(), copy.getPath()));
        assertEquals("2", FileIo.readTxtFile(copy));
        // A missing source gives -1 and no copy.
        assertEquals(-1, FileIo.copyFile(new File(file.getParent(), "none").getPath(), copy.getPath() + "2"));
        // Worked case: 1536 / 1024 = 1.5, formatted with two decimals as "1.50KB".
        assertEquals("1.50KB", FileIo.FormetFileSize(1536));
    }

    @Test
    public void countDownTicksToZeroThenEndsAndStopsWhenCancelled() {
        // MainScope dispatches on the main looper, so the countdown only advances when the test
        // idles that looper in virtual time.
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<Integer> ticks = new ArrayList<>();
        AtomicInteger starts = new AtomicInteger();
        AtomicInteger ends = new AtomicInteger();
        CountDownBlockKt.countDown(scope, 3, s -> { starts.incrementAndGet(); return Unit.INSTANCE; },
                () -> { ends.incrementAndGet(); return Unit.INSTANCE; },
                i -> { ticks.add(i); return Unit.INSTANCE; });
        // After 2.5 seconds of virtual time only 3 and 2 have ticked and the end callback has not
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of(3, 2), ticks);
        assertEquals(0, ends.get());
        // Three more seconds reach 0; start and end each run once for the whole countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(3, 2, 1, 0), ticks);
        assertEquals(1, starts.get());
        assertEquals(1, ends.get());

        ticks.clear();
        Job job = CountDownBlockKt.countDown(scope, 5, s -> Unit.INSTANCE,
                () -> { ends.incrementAndGet(); return Unit.INSTANCE; },
                i -> { ticks.add(i); return Unit.INSTANCE; });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Cancelled after only the first tick; a null cause is cast so the cancel overload taking
        // a CancellationException is chosen.
        job.cancel((java.util.concurrent.CancellationException) null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(List.of(5), ticks);
        // ends rising from 1 to 2 shows the end callback also runs when the countdown is cancelled
        // early.
        assertEquals(2, ends.get());
    }

    @Test
    public void appExecutorsRunOffTheMainThreadAndBackOnIt() throws Exception {
        // Counts the two background tasks; the UI task is checked separately because it runs only
        // when the main looper is idled.
        CountDownLatch done = new CountDownLatch(2);
        AtomicReference<Thread> db = new AtomicReference<>();
        AtomicReference<Thread> net = new AtomicReference<>();
        List<Thread> ui = Collections.synchronizedList(new ArrayList<>());
        AppExecutors.runDbIO(() -> {
            db.set(Thread.currentThread());
            // Posted from the db thread, so it proves runOnUi hands work to the main thread
            // whatever thread calls it.
            AppExecutors.runOnUi(() -> ui.add(Thread.currentThread()));
            done.countDown();
        });
        AppExecutors.runNetworkIO(() -> {
            net.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), db.get());
        assertNotSame(Looper.getMainLooper().getThread(), net.get());
        assertNotSame(db.get(), net.get());
        // Under Robolectric's paused main looper the posted task has not run yet, even though both
        // background tasks are done.
        assertTrue(ui.isEmpty());
        shadowOf(getMainLooper()).idle();
        // Exactly one UI run, on the main looper's thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), ui);
    }

    @Test
    public void singleLiveEventDeliversEachValueToOneObserverOnceAndDatePickerBindingInflates() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity owner = controller.get();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // The owner is already resumed by setup, so observers are active and setValue delivers at
        // once.
        event.observe(owner, first::add);
        event.setValue("a");
        // a later observer does not get the value again
        event.observe(owner, second::add);
        event.setValue("b");
        // Only one observer may receive "b" and which one is not fixed, so both lists are merged
        // and sorted: each value must be delivered exactly once in total.
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        Collections.sort(all);
        assertEquals(List.of("a", "b"), all);
        assertEquals("a", first.get(0));

        FrameLayout parent = new FrameLayout(owner);
        // With attachToParent true the generated binding adds its root to the parent, which the
        // next assertion checks.
        CustomDatePickerBinding binding = CustomDatePickerBinding.inflate(LayoutInflater.from(owner), parent, true);
        assertSame(parent, binding.getRoot().getParent());
        assertEquals("年", binding.yearText.getText().toString());
        assertEquals("分", binding.minuteText.getText().toString());
        assertEquals("确定", binding.tvSelect.getText().toString());
        assertNotNull(binding.dayPv);
        controller.pause().stop().destroy();
    }
}
