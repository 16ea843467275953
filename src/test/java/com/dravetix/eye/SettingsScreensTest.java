/*
 * Checks under Robolectric where each settings row leads and what the screens behind the rows
 * show: the agreement pages, feedback, sharing with a QR code, the about screen and the in-app web
 * page. Most tests build one activity with Robolectric.buildActivity(...).setup(), act on its
 * views and read the intent it tried to start through its shadow. Each test ends by pausing,
 * stopping and destroying its controllers. Tests that build MainActivity or WelcomeActivity call
 * TestServer.start first, and the share tests poll with TestServer.await until the QR image is
 * set. The helpers walk view trees and text spans, decode QR bitmaps with ZXing and build
 * WebResourceRequest objects to drive a WebViewClient by hand.
 */
package com.dravetix.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravetix.eye.activity.AboutActivity;
import com.dravetix.eye.activity.FeedbackActivity;
import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.activity.ShareActivity;
import com.dravetix.eye.activity.WebActivity;
import com.dravetix.eye.activity.WelcomeActivity;
import com.dravetix.eye.fragment.SettingFragment;
import com.duoduohuyan.weishi.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ly.tool.activity.ProtocolActivity;
import com.ly.tool.activity.RegisterActivity;
import com.ly.tool.constants.Constant;
import com.ly.tool.util.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded start and fails when there is none, so calls must follow the
     * clicks in order.
     */
    private static Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * ProtocolActivity takes its page from the int extra "type": 1 for the user agreement, 2 for
     * the privacy policy. A missing extra reads as 0 and fails the check.
     */
    private static void assertProtocol(Intent intent, int type) {
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
    }

    /** Clicks the clickable span that covers exactly {@code label} in the view's text. */
    private static void clickSpan(TextView view, String label) {
        // The view's text must be a Spanned, or the cast throws.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Compares the exact substring the span covers, brackets included, so a span over a
            // longer text does not match the label.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                // Calls onClick directly, as a tap on that part of the text would, and stops at
                // the first matching span.
                span.onClick(view);
                return;
            }
        }
        // The message carries the whole text so a missing or renamed link is easy to see.
        throw new AssertionError("no link on " + label + " in " + text);
    }

    private static String asset(String name) throws Exception {
        // Reads a file packed in the app's assets as UTF-8; try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Copies the ARGB pixels row by row, with stride w, into one array. RGBLuminanceSource turns
     * them into grey levels and HybridBinarizer thresholds them. QRCodeReader then returns the
     * encoded text, or throws when it finds no code.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        TestServer.start();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the tab fragments be created, so the SettingFragment's view can be found.
        ShadowLooper.idleMainLooper();
        MainActivity main = c.get();
        View settings = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) settings = f.requireView();
        }
        assertNotNull(settings);
        // Clears what MainActivity started while launching, so each started call below sees only
        // the intent from its own row.
        shadowOf(main).clearNextStartedActivities();

        // The two agreement rows open ProtocolActivity with types 1 and 2; the other rows each
        // open their own activity class.
        settings.findViewById(R.id.rlUserAgreement).performClick();
        assertProtocol(started(main), 1);
        settings.findViewById(R.id.rlPrivacyPolicy).performClick();
        assertProtocol(started(main), 2);
        settings.findViewById(R.id.rlFeedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(main).getComponent().getClassName());
        settings.findViewById(R.id.rlShareApp).performClick();
        assertEquals(ShareActivity.class.getName(), started(main).getComponent().getClassName());
        settings.findViewById(R.id.rlAbout).performClick();
        assertEquals(AboutActivity.class.getName(), started(main).getComponent().getClassName());
        c.pause().stop().destroy();
    }

    @Test
    public void agreementPagesShowTheTextsShippedWithTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each row holds the type number as text, the expected page title and the asset the page
        // loads.
        String[][] pages = {{"1", "用户协议", "user_agreement.html"}, {"2", "隐私政策", "privacy_policy.html"}};
        for (String[] page : pages) {
            // The start here comes from the application rather than an activity, and Android needs
            // FLAG_ACTIVITY_NEW_TASK for that, which the assert below checks.
            ProtocolActivity.start(app, Integer.parseInt(page[0]));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertProtocol(intent, Integer.parseInt(page[0]));
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // The captured intent is launched for real to check the title, the back button and the
            // URL the WebView loaded.
            ActivityController<ProtocolActivity> c = Robolectric.buildActivity(ProtocolActivity.class, intent).setup();
            ProtocolActivity a = c.get();
            assertEquals(page[1], text(a, R.id.tvTitleCenter));
            assertEquals(View.VISIBLE, a.findViewById(R.id.llReturn).getVisibility());
            WebView web = a.findViewById(R.id.webView);
            assertEquals("file:///android_asset/" + page[2], shadowOf(web).getLastLoadedUrl());
            // The asset must carry the same title as an h2 heading, which ties each file to its
            // page.
            assertTrue(asset(page[2]).contains("<h2>" + page[1] + "</h2>"));
            c.pause().stop().destroy();
        }
    }

    @Test
    public void agreementLinksOnAboutRegisterAndFirstRunDialog() throws Exception {
        // On the about screen the agreements are plain clickable text views, so performClick is
        // enough.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        about.get().findViewById(R.id.tvUserAgreement).performClick();
        assertProtocol(started(about.get()), 1);
        about.get().findViewById(R.id.tvPrivacyPolicy).performClick();
        assertProtocol(started(about.get()), 2);
        about.pause().stop().destroy();

        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        // On the register screen the links are spans inside the check box's own text, so clickSpan
        // is used instead of performClick.
        TextView box = register.get().findViewById(R.id.cbProtocol);
        clickSpan(box, "《用户协议》");
        assertProtocol(started(register.get()), 1);
        clickSpan(box, "《隐私政策》");
        assertProtocol(started(register.get()), 2);
        register.pause().stop().destroy();

        // Starting WelcomeActivity shows the first-run dialog, whose tvContent carries the same
        // two links.
        TestServer.start();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tvContent);
        clickSpan(content, "《用户协议》");
        assertProtocol(started(welcome.get()), 1);
        clickSpan(content, "《隐私政策》");
        assertProtocol(started(welcome.get()), 2);
        dialog.dismiss();
        welcome.pause().stop().destroy();
    }

    @Test
    public void feedbackCounterFollowsTextThenSubmitShowsProgressClearsAndThanks() {
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity a = c.get();
        assertEquals("意见反馈", text(a, R.id.tvTitleCenter));
        EditText input = a.findViewById(R.id.etContent);
        // The counter shows the characters typed against a limit of 200; these four characters
        // give 4/200.
        input.setText("屏幕太亮");
        assertEquals("4/200", text(a, R.id.tvInputNumber));

        // Submitting shows a ProgressDialog; after the looper advances 1200 ms it has closed, the
        // input and counter are reset and the thanks toast shows.
        a.findViewById(R.id.llSubmit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertFalse(progress.isShowing());
        assertEquals("", input.getText().toString());
        assertEquals("0/200", text(a, R.id.tvInputNumber));
        assertEquals("已提交，感谢您的支持，我们会做的更好。", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    @Test
    public void blankFeedbackIsRefused() {
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity a = c.get();
        // Both an empty string and a mix of spaces and a newline count as blank.
        for (String blank : new String[]{"", "  \n "}) {
            ((EditText) a.findViewById(R.id.etContent)).setText(blank);
            a.findViewById(R.id.llSubmit).performClick();
            // Advancing 2 s would let any delayed submit finish; the refusal toast, the missing
            // dialog and the untouched text show that none started.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("请输你的反馈内容", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(blank, ((EditText) a.findViewById(R.id.etContent)).getText().toString());
        }
        c.pause().stop().destroy();
    }

    /** Opens the share screen with the given download-link config and waits for its QR code. */
    private static ActivityController<ShareActivity> openShare(Map<String, String> configs) {
        // The link comes from the configs saved through AccountUtil; the QR text follows them, as
        // the share tests below show.
        AccountUtil.saveConfigs(configs);
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class).setup();
        assertEquals("分享应用", text(c.get(), R.id.tvTitleCenter));
        return c;
    }

    private static Bitmap awaitQr(ShareActivity a) {
        ImageView qr = a.findViewById(R.id.ivQrCode);
        // The image arrives asynchronously, so the ImageView is polled until it has a drawable,
        // which must be a BitmapDrawable.
        assertTrue(TestServer.await(() -> qr.getDrawable() != null));
        return ((BitmapDrawable) qr.getDrawable()).getBitmap();
    }

    @Test
    public void shareShowsQrOfDownloadLinkAndSharesTheImage() throws Exception {
        // A set link becomes the QR text unchanged.
        ActivityController<ShareActivity> c = openShare(Collections.singletonMap("app_download_url", "http://127.0.0.1/app"));
        ShareActivity a = c.get();
        assertEquals("http://127.0.0.1/app", decodeQr(awaitQr(a)));

        a.findViewById(R.id.tvShare).performClick();
        // Share goes through an ACTION_CHOOSER intent whose EXTRA_INTENT is the real ACTION_SEND
        // carrying the PNG as an EXTRA_STREAM URI.
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("分享应用护眼助手", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's path is read as a local file, which must exist and hold bytes.
        assertTrue(new File(image.getPath()).length() > 0);
        c.pause().stop().destroy();
    }

    @Test
    public void shareWithoutDownloadLinkUsesTheAppName() throws Exception {
        // A missing key and a whitespace-only value both fall back to the app name as the QR text.
        for (Map<String, String> configs : new Map[]{Collections.emptyMap(), Collections.singletonMap("app_download_url", "  ")}) {
            ActivityController<ShareActivity> c = openShare(configs);
            assertEquals("护眼助手", decodeQr(awaitQr(c.get())));
            c.pause().stop().destroy();
        }
    }

    @Test
    public void shareWithoutQrImageSharesTheLinkAsText() {
        // a link too long for a QR code: no image is made, so the link is shared as text
        StringBuilder url = new StringBuilder("http://127.0.0.1/app?");
        while (url.length() < 4000) url.append("x");
        // The URL is grown to 4000 characters, more than the largest QR code holds as byte data,
        // so no QR image is made.
        ActivityController<ShareActivity> c = openShare(Collections.singletonMap("app_download_url", url.toString()));
        ShareActivity a = c.get();
        // Waits until the latest dialog has closed, the point at which the screen has finished
        // trying to make the image.
        assertTrue(TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(((ImageView) a.findViewById(R.id.ivQrCode)).getDrawable());

        a.findViewById(R.id.tvShare).performClick();
        // With no image, the chooser wraps a text/plain send that carries the full URL and the
        // same subject.
        Intent send = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(url.toString(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享应用护眼助手", send.getStringExtra(Intent.EXTRA_SUBJECT));
        c.pause().stop().destroy();
    }

    @Test
    public void aboutShowsIconVersionNameAndServiceQq() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity a = c.get();
        assertEquals("关于我们", text(a, R.id.tvTitleCenter));
        ImageView icon = a.findViewById(R.id.ivIcon);
        // getCreatedFromResId shows the icon drawable was loaded from the launcher mipmap.
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The expected version is read from the package manager, so the check holds for any
        // versionName; the screen prefixes it with "V ".
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(versionName);
        assertEquals("V " + versionName, text(a, R.id.tvVersion));
        assertEquals("护眼助手", text(a, R.id.tvAppName));
        assertEquals("10000", text(a, R.id.tvQq));
        c.pause().stop().destroy();
    }

    /**
     * WebActivity takes the URL in Constant.EXTRA_DATA and the title in Constant.EXTRA_TITLE.
     */
    private static ActivityController<WebActivity> openWeb(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(Constant.EXTRA_DATA, url)
                .putExtra(Constant.EXTRA_TITLE, "帮助中心");
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * Depth-first search of the view tree; returns the first WebView met, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; returns null
     * when there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webPageShowsWithTitleAndItsErrorViewWhenLoadingFails() {
        ActivityController<WebActivity> c = openWeb("https://example.com/help");
        WebActivity a = c.get();
        assertEquals("帮助中心", text(a, R.id.tvTitleCenter));
        ViewGroup parent = a.findViewById(R.id.llWebView);
        WebView web = findWebView(parent);
        assertNotNull(web);
        assertEquals("https://example.com/help", shadowOf(web).getLastLoadedUrl());
        String error = "页面加载失败，请检查网络后重试";
        // Before any failure, the error text is nowhere in the tree.
        assertNull(findText(parent, error));

        // Calls the installed client's onReceivedError for a main-frame request, as a failed host
        // lookup would; the page then shows a view with the error text.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("https://example.com/help"), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        View errorView = findText(parent, error);
        assertNotNull(errorView);
        // isShown is true only when the view and every ancestor are visible and attached.
        assertTrue(errorView.isShown());
        c.pause().stop().destroy();
    }

    /**
     * Builds a main-frame GET request with a gesture, no redirect and no headers; the anonymous
     * class implements each method of the interface.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void onlyHttpLinksLoadInsideTheWebPage() {
        ActivityController<WebActivity> c = openWeb("https://example.com/help");
        WebView web = findWebView(c.get().findViewById(R.id.llWebView));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load the http and https links itself; true for the tel: link
        // means the WebView does not load it.
        assertFalse(client.shouldOverrideUrlLoading(web, request("http://example.com/a")));
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://example.com/b")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10000")));
        c.pause().stop().destroy();
    }
}
