/*
 * Robolectric tests drive the eye-protection overlay, first as a bare FloatingColorDialog and then
 * through MainActivity's three tabs. They cover the overlay-permission and pay dialogs, the
 * light-sensor rule, free-trial timing and EventBus events. Overlay colour is read from the
 * background ColorDrawable of the dialog's R.id.layout view, strength from that view's alpha, and
 * screen brightness from the window attributes. The controller field holds the MainActivity each
 * test starts and is destroyed after each test. Tests that need the paid feature call
 * grantEyeProtection before opening any screen.
 */
package com.dravetix.eye;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravetix.eye.activity.AppEyeActivity;
import com.dravetix.eye.activity.EyeTestActivity;
import com.dravetix.eye.activity.GuidePermissionActivity;
import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.view.ColorBarView;
import com.dravetix.eye.view.SeekBarView;
import com.duoduohuyan.weishi.R;
import com.ly.tool.activity.PayActivity;
import com.ly.tool.constants.Constant;
import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.dialog.PayDialog;
import com.ly.tool.ext.FreeTrial;
import com.ly.tool.net.common.vo.LoginVO;
import com.ly.tool.net.common.vo.UserFeatureVO;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.util.DateUtil;
import com.ly.tool.util.SpUtils;
import com.ly.tool.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.dialog.PermissionDialog;
import dialog.FloatingColorDialog;
import dialog.ProtectionDialog;
import event.AlphaChangedEvent;
import event.AppEyeColorEvent;
import event.BrightnessChangedEvent;
import event.ColorRestoreEvent;
import event.CustomProtectionEvent;
import event.EyeModeEvent;
import event.EyeProtectionEvent;
import event.FloatingTypeEvent;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /**
     * Set by startMain; stays null in tests that never start the main screen.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // The null check covers tests that build only a bare dialog or activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    // --- helpers ---------------------------------------------------------------------------------

    /** A login whose account holds the eye-protection feature, granted by the server stand-in. */
    static void grantEyeProtection() throws Exception {
        // The login registers against an account that was granted EYE_PROTECTION first; the test
        // goes on only once TestServer.await returns true for AccountUtil.hasFeature.
        TestServer.start().grantFeature("overlay-user", "EYE_PROTECTION");
        new LoginViewModel().registerLogin("overlay-user", "pw123456");
        assertTrue(TestServer.await(() -> AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION)));
    }

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs posted work so that the tab fragments exist before tab() looks them up.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    static View tab(MainActivity main, int index) {
        // Tabs are found by the tags "f0", "f1" and "f2"; a tab not yet added gives null, and
        // requireView then throws.
        return main.getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int textColor(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(getMainLooper()).idle();
    }

    static FloatingColorDialog overlay() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message names the dialog actually found, such as a PayDialog or PermissionDialog,
        // when the overlay was not the latest one shown.
        assertTrue("latest dialog: " + dialog, dialog instanceof FloatingColorDialog);
        return (FloatingColorDialog) dialog;
    }

    static int overlayColor(Dialog overlay) {
        // The cast requires the layout's background to be a plain ColorDrawable.
        return ((ColorDrawable) overlay.findViewById(R.id.layout).getBackground()).getColor();
    }

    static float overlayAlpha(Dialog overlay) {
        return overlay.findViewById(R.id.layout).getAlpha();
    }

    /**
     * Sends one reading to whatever listeners are registered with the shadow SensorManager; the
     * default light sensor exists only after a test adds one.
     */
    private static void sendLux(float lux) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_LIGHT)).setValues(new float[]{lux}).build());
    }

    // --- jobs ------------------------------------------------------------------------------------

    @Test
    public void overlayTintsWithPresetCustomAndAppColourAndResetsToTheColourBeforeTheApp() {
        ShadowSettings.setCanDrawOverlays(true);
        // Built on a bare activity, so this test exercises the dialog alone, without MainActivity
        // or the login.
        FloatingColorDialog overlay = new FloatingColorDialog(Robolectric.setupActivity(android.app.Activity.class));
        overlay.show();
        assertTrue(overlay.isShowing());
        // The dialog's window uses the overlay window type, which is why these tests set the
        // can-draw-overlays flag first.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, overlay.getWindow().getAttributes().type);

        // Type 2 takes index 2 from both Constant.colors and Constant.alphas.
        overlay.setFloatingType(2);
        assertEquals(Constant.colors[2], overlayColor(overlay));
        assertEquals(Constant.alphas[2], overlayAlpha(overlay), 0.001f);
        // setAlpha acts on the layout view, while setBrightness acts on the window's
        // screenBrightness.
        overlay.setAlpha(0.5f);
        overlay.setBrightness(0.3f);
        assertEquals(0.5f, overlayAlpha(overlay), 0.001f);
        assertEquals(0.3f, overlay.getWindow().getAttributes().screenBrightness, 0.001f);

        // After two app colours, reset goes back to what was shown before the first one: colour
        // index 2 with the hand-set 0.5 alpha, not the red from the earlier app call.
        overlay.setAppColor(Color.RED, 0.4f);
        overlay.setAppColor(Color.BLUE, 0.2f);
        assertEquals(Color.BLUE, overlayColor(overlay));
        overlay.reset();
        assertEquals(Constant.colors[2], overlayColor(overlay));
        assertEquals(0.5f, overlayAlpha(overlay), 0.001f);

        // A floating colour replaces both the preset colour and the preset alpha.
        overlay.setFloatingColor(Color.GREEN, 0.25f);
        overlay.reset(); // no app colour shown: nothing to go back to
        assertEquals(Color.GREEN, overlayColor(overlay));
        assertEquals(0.25f, overlayAlpha(overlay), 0.001f);
        // dismiss hides the dialog, and the same instance is shown again below.
        overlay.dismiss();
        assertFalse(overlay.isShowing());

        // After that dismiss and show, the app colour is the only thing on screen, so reset closes
        // the dialog instead of restoring a colour.
        overlay.show();
        overlay.setAppColor(Color.RED, 0.4f); // shown only for the app
        overlay.reset();
        assertFalse(overlay.isShowing());
    }

    @Test
    public void homeTabShowsDateAndScreenBrightnessSwitchesProtectionAndOpensScreens() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        // With the system brightness set to 128 and no light sensor registered, the home tab shows
        // "50" under the tip 屏幕亮度.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        MainActivity main = startMain();
        View home = tab(main, 0);
        View eye = tab(main, 1);
        // The date label is DateUtil.today() followed by the fixed greeting.
        assertEquals(DateUtil.today() + "，新的一天！", text(home, R.id.tvDate));
        assertEquals("50", text(home, R.id.tvBrightness));
        assertEquals("屏幕亮度", text(home, R.id.tvBrightnessTip));

        // The first click shows the overlay with preset 0 and relabels the buttons on both tabs.
        click(home, R.id.tvEyeProtectionMode);
        FloatingColorDialog overlay = overlay();
        assertTrue(overlay.isShowing());
        assertEquals(Constant.colors[0], overlayColor(overlay));
        assertEquals("护眼关闭", text(home, R.id.tvEyeProtectionMode));
        assertEquals("关闭护眼", text(eye, R.id.tvEyeProtection));

        // The second click hides the overlay and restores both labels.
        click(home, R.id.tvEyeProtectionMode);
        assertFalse(overlay.isShowing());
        assertEquals("护眼模式", text(home, R.id.tvEyeProtectionMode));
        assertEquals("开启护眼", text(eye, R.id.tvEyeProtection));

        click(home, R.id.llButton2);
        assertEquals(EyeTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The usage-stats app op is allowed before the click, so llButton1 goes straight to
        // AppEyeActivity.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(home, R.id.llButton1);
        assertEquals(AppEyeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eyeTabPresetsSlidersAndCustomModeReachTheOverlay() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain();
        View home = tab(main, 0);
        View eye = tab(main, 1);

        // Switching on from the eye tab uses preset 0 at alpha 0.65.
        click(eye, R.id.eyeProtectionBackground);
        FloatingColorDialog overlay = overlay();
        assertEquals(Constant.colors[0], overlayColor(overlay));
        assertEquals(0.65f, overlayAlpha(overlay), 0.001f);
        assertEquals("关闭护眼", text(eye, R.id.tvEyeProtection));
        assertEquals("护眼关闭", text(home, R.id.tvEyeProtectionMode));

        // A preset button switches the colour, sets the intensity slider to 10, and makes its own
        // label white while the others drop to #66FFFFFF.
        click(eye, R.id.llButton3);
        assertEquals(Constant.colors[2], overlayColor(overlay));
        assertEquals(10, ((SeekBar) eye.findViewById(R.id.seekBarIntensity)).getProgress());
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton3));
        assertEquals(Color.parseColor("#66FFFFFF"), textColor(eye, R.id.tvButton1));
        // ivNightMode goes back to preset 0 and marks tvButton1 as the selected preset.
        click(eye, R.id.ivNightMode);
        assertEquals(Constant.colors[0], overlayColor(overlay));
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton1));

        ((SeekBar) eye.findViewById(R.id.seekBarIntensity)).setProgress(40);
        ((SeekBar) eye.findViewById(R.id.seekBarBrightness)).setProgress(70);
        // Slider progress is read as hundredths: 40 gives alpha 0.4, and 70 gives brightness 0.7
        // and a home-tab label of "70".
        assertEquals(0.4f, overlayAlpha(overlay), 0.001f);
        assertEquals(0.7f, overlay.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("70", text(home, R.id.tvBrightness));

        // llButton5 opens the custom picker instead of applying a preset.
        click(eye, R.id.llButton5);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ProtectionDialog);
        ((ColorBarView) picker.findViewById(R.id.colorBarView)).setCurrentColor(Color.MAGENTA);
        ((SeekBarView) picker.findViewById(R.id.seekBarIntensity)).setCurrentPosition(0.3f);
        // The eye tab's intensity label follows the picker's 0.3 position as "30" before the
        // picker is confirmed.
        assertEquals("30", text(eye, R.id.tvIntensity));
        // tvPrimary applies the picked colour and marks tvButton5 as selected.
        click(picker.getWindow().getDecorView(), R.id.tvPrimary);
        assertEquals(Color.MAGENTA, overlayColor(overlay));
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton5));

        // Turning off and on again keeps the custom colour and its 0.3 alpha rather than falling
        // back to a preset.
        click(eye, R.id.eyeProtectionBackground);
        assertFalse(overlay.isShowing());
        click(eye, R.id.eyeProtectionBackground);
        assertTrue(overlay.isShowing());
        assertEquals(Color.MAGENTA, overlayColor(overlay));
        assertEquals(0.3f, overlayAlpha(overlay), 0.001f);
    }

    @Test
    public void overlayPermissionDialogLeadsToSettingsAndGuideAndGrantedRunsOn() throws Exception {
        // Without the overlay permission, the settings row asks for it instead of reporting it as
        // granted.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = startMain();
        View settings = tab(main, 2);

        click(settings, R.id.rlFloatWindow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertTrue(dialog.isShowing());
        // tvPrimary opens the system overlay-permission screen for this package.
        click(dialog.getWindow().getDecorView(), R.id.tvPrimary);
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settingsIntent.getAction());
        assertEquals("package:" + main.getPackageName(), settingsIntent.getDataString());
        // Moving the clock forward by 800 ms releases the delayed launch of the guide screen on
        // top of the settings screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuidePermissionActivity.class.getName(), guide.getComponent().getClassName());
        ActivityController<GuidePermissionActivity> guideController = Robolectric.buildActivity(GuidePermissionActivity.class, guide).setup();
        assertEquals(main.getString(R.string.app_name), text(guideController.get().getWindow().getDecorView(), R.id.tvAppName));
        // Tapping anywhere in the guide's container closes it.
        guideController.get().findViewById(R.id.container).performClick();
        assertTrue(guideController.get().isFinishing());
        guideController.pause().stop().destroy();

        // the home tab's button does nothing more than ask while the permission is missing
        click(tab(main, 0), R.id.tvEyeProtectionMode);
        // Each request builds a new PermissionDialog instead of showing the earlier one again.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != dialog && asked instanceof PermissionDialog);
        click(tab(main, 1), R.id.llButton5);
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog() instanceof PermissionDialog);

        // Once the permission is granted, the same row shows a toast instead of a dialog.
        ShadowSettings.setCanDrawOverlays(true);
        click(settings, R.id.rlFloatWindow);
        assertEquals("悬浮窗权限已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paywallShowsPayDialogThatOpensPayScreenUntilServerGivesFreeMinutes() throws Exception {
        // No feature is granted here, and free_minutes has not been set to 10 yet, so the
        // eye-protection button shows the pay dialog.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain();
        View home = tab(main, 0);

        click(home, R.id.tvEyeProtectionMode);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog);
        // ivPay opens PayActivity, closes the dialog and leaves the overlay off.
        click(pay.getWindow().getDecorView(), com.ly.tool.R.id.ivPay);
        assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(pay.isShowing());
        assertEquals("护眼模式", text(home, R.id.tvEyeProtectionMode));
        click(tab(main, 1), R.id.llButton5); // the custom mode is paid too
        assertTrue(ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog() instanceof PayDialog);

        // The finally block sets free_minutes back to "0" even when an assertion fails.
        try {
            TestServer.start().setConfig("free_minutes", "10");
            new LoginViewModel().getConfigs();
            // The config is fetched by getConfigs, and the test waits until the saved login data
            // holds 10.
            assertTrue(TestServer.await(() -> AccountUtil.getLoginData().getConfigInt("free_minutes", 0) == 10));
            // Main was started a moment ago and so counts as the first use, which puts this click
            // inside the 10 free minutes; the overlay therefore shows without the feature.
            click(home, R.id.tvEyeProtectionMode);
            assertTrue(overlay().isShowing());
            assertEquals("护眼关闭", text(home, R.id.tvEyeProtectionMode));
        } finally {
            TestServer.start().setConfig("free_minutes", "0");
        }
    }

    // --- rules -----------------------------------------------------------------------------------

    @Test
    public void typeFollowsTheRawLightReadingAboveFortyLux() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // With a light sensor present, the home tab shows ambient light under the tip 环境亮度 instead
        // of screen brightness.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        MainActivity main = startMain();
        View home = tab(main, 0);
        View eye = tab(main, 1);
        assertEquals("环境亮度", text(home, R.id.tvBrightnessTip));

        sendLux(40.4f);
        // 40.4 lux is displayed as "40", but the type choice uses the raw reading, which is above
        // 40.
        assertEquals("40", text(home, R.id.tvBrightness));
        click(home, R.id.tvEyeProtectionMode);
        // Above 40 lux, switching on picks type 1, marks tvButton2 and sets the intensity to 15.
        assertEquals(Constant.colors[1], overlayColor(overlay()));
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton2));
        assertEquals(15, ((SeekBar) eye.findViewById(R.id.seekBarIntensity)).getProgress());
        // Switched off again so the next click switches on afresh and picks the type from the new
        // reading.
        click(home, R.id.tvEyeProtectionMode);

        sendLux(40f);
        click(home, R.id.tvEyeProtectionMode);
        // Exactly 40 lux is not above 40, so type 0 is chosen.
        assertEquals(Constant.colors[0], overlayColor(overlay()));
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton1));
    }

    @Test
    public void freeTrialAllowsTheFeatureOrFreeMinutesCountedFromFirstStart() {
        // Neither free minutes nor the feature is present, so the free check fails.
        assertFalse(FreeTrial.Companion.canUseFree());
        AccountUtil.saveConfigs(Collections.singletonMap("free_minutes", "10"));
        assertFalse(FreeTrial.Companion.canUseFree()); // never started: no first use yet
        // Starting the main screen records the first use, and the 10 free minutes run from that
        // moment.
        startMain();
        assertTrue(FreeTrial.Companion.canUseFree());
        tearDown();

        // Moves the stored first use 11 minutes into the past, beyond the 10 allowed.
        SpUtils.put("USE_TIME", System.currentTimeMillis() - 11 * 60 * 1000L);
        // Cleared because tearDown has already destroyed this controller.
        controller = null;
        startMain(); // a later start keeps the first use
        assertFalse(FreeTrial.Companion.canUseFree());
        // At 9 minutes the check passes again; it reads the stored time on every call, with no
        // restart needed.
        SpUtils.put("USE_TIME", System.currentTimeMillis() - 9 * 60 * 1000L);
        assertTrue(FreeTrial.Companion.canUseFree());

        // With zero free minutes, only the feature can allow use.
        AccountUtil.saveConfigs(Collections.singletonMap("free_minutes", "0"));
        assertFalse(FreeTrial.Companion.canUseFree());
        LoginVO login = AccountUtil.getLoginData();
        UserFeatureVO feature = new UserFeatureVO();
        feature.setFeature(FeatureEnum.EYE_PROTECTION);
        login.setUserFeatures(Collections.singletonList(feature));
        // Saving login data that holds EYE_PROTECTION makes the check pass with no free minutes at
        // all.
        AccountUtil.saveLoginData(login);
        assertTrue(FreeTrial.Companion.canUseFree());
    }

    @Test
    public void toggleResendsTheModeReadBackFromTheSelectedButton() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain();
        View eye = tab(main, 1);

        // llButton4 selects preset index 3 and also switches the overlay on.
        click(eye, R.id.llButton4);
        ((SeekBar) eye.findViewById(R.id.seekBarIntensity)).setProgress(50);
        click(eye, R.id.eyeProtectionBackground); // on (a preset click switched it on): off
        assertFalse(overlay().isShowing());
        // Switching on again reuses the mode of the selected button, colour index 3, and takes
        // alpha 0.5 from the slider at 50.
        click(eye, R.id.eyeProtectionBackground);
        assertEquals(Constant.colors[3], overlayColor(overlay()));
        assertEquals(0.5f, overlayAlpha(overlay()), 0.001f);

        // Selecting llButton2 and toggling off and on brings back index 1, so the toggle follows
        // the latest selection.
        click(eye, R.id.llButton2);
        click(eye, R.id.eyeProtectionBackground);
        click(eye, R.id.eyeProtectionBackground);
        assertEquals(Constant.colors[1], overlayColor(overlay()));
    }

    @Test
    public void everyEventReachesItsSubscriberOnTheOneBus() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = startMain();
        View home = tab(main, 0);
        View eye = tab(main, 1);
        EventBus bus = EventBus.getDefault();

        // A FloatingTypeEvent alone shows the overlay with that preset and relabels both tabs.
        bus.post(new FloatingTypeEvent(3));
        FloatingColorDialog overlay = overlay();
        assertEquals(Constant.colors[3], overlayColor(overlay));
        assertEquals("护眼关闭", text(home, R.id.tvEyeProtectionMode));
        assertEquals("关闭护眼", text(eye, R.id.tvEyeProtection));
        // EyeModeEvent(2) marks the third preset button, tvButton3.
        bus.post(new EyeModeEvent(2));
        assertEquals(Color.WHITE, textColor(eye, R.id.tvButton3));
        bus.post(new AlphaChangedEvent(0.45f));
        bus.post(new BrightnessChangedEvent(0.6f));
        assertEquals(0.45f, overlayAlpha(overlay), 0.001f);
        assertEquals(0.6f, overlay.getWindow().getAttributes().screenBrightness, 0.001f);
        // A custom colour is set, then covered by an app colour.
        bus.post(new CustomProtectionEvent(Color.CYAN, 0.2f));
        bus.post(new AppEyeColorEvent(Color.RED, 0.5f));
        assertEquals(Color.RED, overlayColor(overlay));
        // ColorRestoreEvent returns to the colour under the app colour: the custom cyan at 0.2,
        // not the 0.45 alpha set earlier.
        bus.post(new ColorRestoreEvent());
        assertEquals(Color.CYAN, overlayColor(overlay));
        assertEquals(0.2f, overlayAlpha(overlay), 0.001f);
        // EyeProtectionEvent(false) hides the overlay and resets the labels on both tabs.
        bus.post(new EyeProtectionEvent(false));
        assertFalse(overlay.isShowing());
        assertEquals("护眼模式", text(home, R.id.tvEyeProtectionMode));
        assertEquals("开启护眼", text(eye, R.id.tvEyeProtection));
    }
}
