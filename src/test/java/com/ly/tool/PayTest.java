/*
 * Drives the payment screen (PayActivity) and the paywall helper checkPaid under Robolectric,
 * against the local HTTP server that setUp starts for each test. Each test logs in a fresh user
 * through LoginViewModel and opens the screen through an ActivityController. It then waits with
 * TestServer.await for products, a new order or a toast, and checks dialogs, toasts, button
 * visibility and the features AccountUtil holds. PayTask.setNextResultStatus decides the outcome
 * of only the next Alipay payment. The server's markPaid, endOrder and grantFeature decide what
 * the app later reads back about orders and features.
 */
package com.ly.tool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dravetix.eye.TestServer;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.adapter.ProductAdapter;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.ext.ContextPayKtKt;
import com.ly.tool.net.eventbus.PayResultEventBus;
import com.ly.tool.net.eventbus.PaySucceedEventBus;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Static, so the count carries over between test instances in one JVM; with ++ each call in a
     * run gets a distinct prefix before the nanoTime part.
     */
    private static int users;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    /** Registers and logs in a new user through the app's LoginViewModel. */
    private String login() {
        String name = "pay" + (++users) + System.nanoTime();
        new LoginViewModel().registerLogin(name, "secret1");
        // The test does not rely on registerLogin having finished when it returns: await polls
        // AccountUtil.isLogin, and the assertion fails if the login never lands.
        assertTrue(TestServer.await(AccountUtil::isLogin));
        return name;
    }

    private static ActivityController<PayActivity> openPay(Intent intent) {
        // setup() takes the activity through create, start and resume; the product rows arrive
        // later from the server, so the wait below lets no test touch an empty list.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        assertTrue(TestServer.await(() -> recycler(controller.get()).getAdapter().getItemCount() > 0));
        return controller;
    }

    private static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }

    private static View row(Activity activity, int position) {
        RecyclerView recycler = recycler(activity);
        // Nothing lays out the list on its own here, so it is measured and laid out by hand at
        // 1000 by 2000 pixels; without a layout pass findViewHolderForAdapterPosition finds no
        // holder. Each call lays out again, so the rows reflect the adapter's latest binding.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        // A position that did not fit in the 2000-pixel height has no holder, and .itemView then
        // throws a NullPointerException; the tests use positions 0 to 2 only.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tvTime)).getText().toString();
    }

    private static String selectedSku(Activity activity) {
        // Reads the selection from the adapter itself rather than from row colours, so it holds
        // before any relayout.
        return ((ProductAdapter) recycler(activity).getAdapter()).getSelectedProduct().getSku();
    }

    /** The shown androidx AlertDialog whose message is the text, or null. */
    private static AlertDialog dialogWithMessage(String message) {
        // Searches every dialog recorded as shown rather than only the latest, since another
        // dialog may have opened after the wanted one; only showing androidx AlertDialogs with
        // exactly this message match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                TextView text = d.findViewById(android.R.id.message);
                if (text != null && message.equals(text.getText().toString())) return (AlertDialog) d;
            }
        }
        return null;
    }

    private static boolean toastIs(String text) {
        // Only the newest toast counts; with no toast yet getTextOfLatestToast gives null and the
        // result is false.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package stays registered with the shadow package manager for the rest of the test,
        // so later screens in the same test see it too.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void configs(String disableAlipay, String wxappId) {
        Map<String, String> configs = new HashMap<>();
        configs.put("disableAlipay", disableAlipay);
        configs.put("wxappId", wxappId);
        // Writes the configs on the app side through AccountUtil; the values are strings, with
        // "true" or "false" for disableAlipay.
        AccountUtil.saveConfigs(configs);
    }

    /** Clicks Alipay and waits for the new order on the stand-in; returns its number. */
    private String payWithAlipay(Activity activity) {
        // Taking the number before the click lets the wait tell a new order from one made earlier
        // in the same test.
        String before = server.lastOrderNo();
        activity.findViewById(R.id.llAliPay).performClick();
        // Waits for the server to record the order, not for the payment result, which the screen
        // reports later.
        assertTrue(TestServer.await(() -> !Objects.equals(before, server.lastOrderNo())));
        return server.lastOrderNo();
    }

    @Test
    public void notLoggedInShowsTipWhoseCancelClosesScreen() {
        // No login and no intent; the tip dialog is expected as soon as setup returns.
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class).setup();
        AlertDialog tip = dialogWithMessage("您还未登录，请先登录/注册账号！");
        assertNotNull(tip);
        assertFalse(controller.get().isFinishing());
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button click posted; only after it is the
        // activity expected to be finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void paywallOpensPayScreenWithProductsFirstSelectedAndTapSelects() {
        login();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        AtomicInteger allowed = new AtomicInteger();
        // The user has no features yet, so the callback must not run; instead the latest dialog
        // offers ivPay, whose click starts PayActivity from the host.
        ContextPayKtKt.checkPaid(host.get(), () -> {
            allowed.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(0, allowed.get());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivPay).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());

        // The intent the paywall started is handed on unchanged, so the screen opens with whatever
        // extras checkPaid put in it.
        ActivityController<PayActivity> controller = openPay(intent);
        PayActivity pay = controller.get();
        // The server's product list, filtered by feature, gives three rows here, in this order,
        // with the month product first.
        assertEquals(3, recycler(pay).getAdapter().getItemCount());
        assertEquals("1月会员", rowText(pay, 0));
        assertEquals("1年会员", rowText(pay, 1));
        assertEquals("永久会员", rowText(pay, 2));
        assertEquals("12.00", ((TextView) row(pay, 0).findViewById(R.id.tvMoney)).getText().toString());
        // The first row is selected as soon as the list arrives, with no tap.
        assertEquals("EYE_PROTECTION_MONTH", selectedSku(pay));
        assertNull(dialogWithMessage("当前已是VIP，请谨慎购买。"));
        // configs of the stand-in: Alipay on, no WeChat app id
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llAliPay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.llWxPay).getVisibility());

        // The view is taken once, so both clicks reach the same row even though no layout pass
        // runs between them; the second click must leave the forever product selected rather than
        // toggle it.
        View tapped = row(pay, 2);
        tapped.performClick();
        tapped.performClick(); // again before the list is laid out anew
        assertEquals("EYE_PROTECTION_FOREVER", selectedSku(pay));
        TextView first = row(pay, 0).findViewById(R.id.tvTime);
        TextView third = row(pay, 2).findViewById(R.id.tvTime);
        // The rows are laid out again by row() before the colours are read, so the unselected
        // first row shows the translucent dark colour and the tapped third row shows white.
        assertEquals(Color.parseColor("#99293333"), first.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFFFFF"), third.getCurrentTextColor());
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void vipWarningAndPayButtonsFollowFeatureConfigsAndInstalledApps() {
        String name = login();
        // The feature is granted on the server only; the app learns of it from the userFeatures a
        // later login returns, hence the second login below.
        server.grantFeature(name, "EYE_PROTECTION");
        new LoginViewModel().login(name, "secret1", false);
        assertTrue(TestServer.await(() -> AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION)));

        // Alipay is turned off and a WeChat app id is given, so only the WeChat button shows and
        // the viewSpace gap between the two buttons is hidden.
        configs("true", "wx123");
        ActivityController<PayActivity> controller = openPay(null);
        PayActivity pay = controller.get();
        assertNotNull(dialogWithMessage("当前已是VIP，请谨慎购买。"));
        assertEquals(View.GONE, pay.findViewById(R.id.llAliPay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llWxPay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.viewSpace).getVisibility());
        controller.pause().stop().destroy();

        // both offered only with WeChat installed and Alipay not
        configs("false", "wx123");
        // The VIP warning is not checked again on the next two screens; the installed packages,
        // though, carry over, so at the next install both apps are present.
        install("com.tencent.mm");
        controller = openPay(null);
        pay = controller.get();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llAliPay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llWxPay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.viewSpace).getVisibility());
        controller.pause().stop().destroy();

        // With both apps now installed, only Alipay is offered, although the configs still allow
        // WeChat.
        install("com.eg.android.AlipayGphone");
        controller = openPay(null);
        pay = controller.get();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llAliPay).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.llWxPay).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void payingWithoutNetworkOrSelectionAndEachUnpaidStatusShowsToast() {
        login();
        ActivityController<PayActivity> controller;
        // the stand-in answers nothing while the test holds it, so no product is loaded yet
        synchronized (server) {
            // StubServer.handle is synchronized on this same object, so the product request waits
            // until this block ends; the click therefore runs with no product loaded.
            controller = Robolectric.buildActivity(PayActivity.class).setup();
            controller.get().findViewById(R.id.llAliPay).performClick();
            assertTrue(toastIs("请选择商品"));
        }
        PayActivity pay = controller.get();
        // Leaving the block frees the waiting request, after which all three rows are expected.
        assertTrue(TestServer.await(() -> recycler(pay).getAdapter().getItemCount() == 3));

        ConnectivityManager cm = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the click must toast and create no order, which the unchanged
        // lastOrderNo checks; the saved network info is put back so later payments reach the
        // server.
        shadowOf(cm).setActiveNetworkInfo(null);
        String before = server.lastOrderNo();
        pay.findViewById(R.id.llAliPay).performClick();
        assertTrue(toastIs("请连接网络"));
        assertEquals(before, server.lastOrderNo());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Each pair is the next payment status and the toast it must give. For null nothing is
        // set, so payV2 answers with its default status and the memo "用户取消", which is the expected
        // toast. "其它" is no known status and must give the generic error toast.
        String[][] statuses = {{"4000", "订单支付失败"}, {"5000", "重复请求"}, {null, "用户取消"},
                {"6002", "网络错误"}, {"其它", "其它支付错误"}};
        for (String[] status : statuses) {
            // payV2 resets the status after each call, so it has to be set again before every
            // payment.
            if (status[0] != null) PayTask.setNextResultStatus(status[0]);
            payWithAlipay(pay);
            // The expected text is the assertion message, so a failure names the status that went
            // wrong.
            assertTrue(status[1], TestServer.await(() -> toastIs(status[1])));
        }
        // None of these results may close the screen.
        assertFalse(pay.isFinishing());
        controller.pause().stop().destroy();
    }

    public static class PaidListener {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onPaid(PaySucceedEventBus event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void paidOrderPollsToPaidSavesFeaturesAnnouncesAndPaywallLetsThrough() {
        login();
        PaidListener listener = new PaidListener();
        // Unregistered in finally, so a failed assertion does not leave this listener on the
        // default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            ActivityController<PayActivity> controller = openPay(null);
            PayActivity pay = controller.get();
            assertFalse(AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION));
            PayTask.setNextResultStatus("9000");
            // After a successful payment the order is marked paid on the server, which also grants
            // the features of the first product. The screen's status polling is expected to see
            // PAID, save the features, post one PaySucceedEventBus and finish with RESULT_OK.
            server.markPaid(payWithAlipay(pay));
            assertTrue(TestServer.await(pay::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
            assertTrue(toastIs("支付成功"));
            assertTrue(AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION));
            assertEquals(1, listener.count.get());
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(listener);
        }

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        AtomicInteger allowed = new AtomicInteger();
        // With the feature now held, checkPaid must run the callback at once, exactly once, with
        // no paywall dialog.
        ContextPayKtKt.checkPaid(host.get(), () -> {
            allowed.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(1, allowed.get());
        host.pause().stop().destroy();
    }

    @Test
    public void pollEndsWithMessageOnRefundedThenClosedOrder() {
        login();
        ActivityController<PayActivity> controller = openPay(null);
        PayActivity pay = controller.get();
        PayTask.setNextResultStatus("9000");
        // endOrder changes only the order's status, so the poll must end with the refund toast
        // while no feature is granted.
        server.endOrder(payWithAlipay(pay), "REFUNDED");
        assertTrue(TestServer.await(() -> toastIs("已退款")));
        // a second order on the same screen is polled again
        PayTask.setNextResultStatus("9000");
        server.endOrder(payWithAlipay(pay), "CLOSED");
        assertTrue(TestServer.await(() -> toastIs("交易已关闭")));
        assertFalse(pay.isFinishing());
        assertFalse(AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION));
        controller.pause().stop().destroy();
    }

    @Test
    public void weChatOrderIsHandedToSdkAndItsFailureShowsMessage() {
        login();
        // Alipay off and a WeChat id set, so the WeChat button is the one shown.
        configs("true", "wx123");
        ActivityController<PayActivity> controller = openPay(null);
        PayActivity pay = controller.get();
        String before = server.lastOrderNo();
        pay.findViewById(R.id.llWxPay).performClick();
        assertTrue(TestServer.await(() -> !Objects.equals(before, server.lastOrderNo())));
        // The test posts the failed result on the default EventBus itself; the screen must toast
        // its message and stay open.
        EventBus.getDefault().post(new PayResultEventBus().setSucceed(false).setMsg("支付失败"));
        assertTrue(toastIs("支付失败"));
        assertFalse(pay.isFinishing());
        controller.pause().stop().destroy();
    }
}
