/*
 * Robolectric tests of the per-app eye colour feature: the home button's permission and payment
 * gates, the launcher app list and its search, the colour dialog's preview, save, cancel and
 * close, and the overlay following the foreground app. Helpers install fake launcher apps, set the
 * usage-stats app-op, lay out the list to read its rows, and add usage stats so an app looks
 * foregrounded. Every activity a test starts is recorded so that tearDown can end it.
 */
package com.dravetix.eye;

import static android.os.Looper.getMainLooper;
import static com.dravetix.eye.OverlayTest.click;
import static com.dravetix.eye.OverlayTest.grantEyeProtection;
import static com.dravetix.eye.OverlayTest.overlayAlpha;
import static com.dravetix.eye.OverlayTest.overlayColor;
import static com.dravetix.eye.OverlayTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetix.eye.activity.AppEyeActivity;
import com.dravetix.eye.activity.GuidePermissionActivity;
import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.view.ColorBarView;
import com.dravetix.eye.view.SeekBarView;
import com.duoduohuyan.weishi.R;
import com.ly.tool.constants.Constant;
import com.ly.tool.dialog.PayDialog;
import com.ly.tool.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dialog.AppEyeDialog;
import dialog.FloatingColorDialog;
import event.FloatingTypeEvent;

@RunWith(RobolectricTestRunner.class)
public class AppEyeTest {

    /**
     * These are package names of fake apps. Only those registered through install appear in the
     * list, while the saved-colour tests use them as SpUtils keys without installing them.
     */
    private static final String READER = "com.example.reader";
    private static final String MAPS = "com.example.maps";
    private static final String CLOCK = "com.example.clock";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controllers of every activity a test starts; tearDown pauses, stops and destroys
     * each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T start(Class<T> type) {
        // setup() runs the activity through create, start, resume and visible. The idle then runs
        // whatever those callbacks posted to the main looper.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        controllers.add(c);
        shadowOf(getMainLooper()).idle();
        return c.get();
    }

    /**
     * Registers a fake launcher activity for packageName under the MAIN/LAUNCHER intent, the same
     * query that AppInfoLoader.getAppList makes, with label as the name that loadLabel returns.
     */
    private void install(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * Sets the usage-stats app-op for this app's own uid and package to mode; for example,
     * MODE_IGNORED makes the app look unpermitted.
     */
    private void allowUsageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /** The app list, loaded and laid out; each shown row's name. */
    private List<String> rows(AppEyeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The test waits through TestServer.await for at least one row, so an empty list fails
        // here. This is why the no-match search case counts adapter items instead.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() > 0));
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create its child
        // rows. Only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private View row(AppEyeActivity activity, String name) {
        int index = rows(activity).indexOf(name);
        assertTrue(name + " listed", index >= 0);
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    private AppEyeDialog openDialog(AppEyeActivity activity, String name) {
        // The row click must be handled. Idling then runs what the click posted, and the latest
        // shown dialog must be the app's colour dialog.
        assertTrue(row(activity, name).performClick());
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppEyeDialog);
        return (AppEyeDialog) dialog;
    }

    private static void addForeground(String packageName, long time) {
        // Adds a usage stats entry whose last use is time. Later times make that package the most
        // recent one, which is why the tests pass now, now + 1000 and so on.
        UsageStatsManager usm = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(time - 1000).setLastTimeStamp(time)
                .setLastTimeUsed(time).build());
    }

    private static FloatingColorDialog overlayOf(MainActivity main) {
        // the overlay is the home tab's; the latest dialog once it has been shown
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof FloatingColorDialog ? (FloatingColorDialog) dialog : null;
    }

    // --- jobs ------------------------------------------------------------------------------------

    @Test
    public void homeAppEyeButtonAsksForUsageAccessThenPaysThenOpensTheAppList() throws Exception {
        // With the usage-stats app-op ignored, the home button first shows an AlertDialog asking
        // for access.
        allowUsageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity main = start(MainActivity.class);
        View home = tab(main, 0);

        click(home, R.id.llButton1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Accepting it opens the usage access settings screen. The guide activity is started only
        // after the main looper clock is advanced by 800 ms.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(GuidePermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With access allowed but eye protection not granted, the button shows the pay dialog and
        // starts nothing.
        allowUsageAccess(AppOpsManager.MODE_ALLOWED);
        click(home, R.id.llButton1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once grantEyeProtection has run, the same click goes straight to the app list activity.
        grantEyeProtection();
        click(home, R.id.llButton1);
        assertEquals(AppEyeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appListShowsLaunchableAppsWithIconAndFiltersBySearch() {
        install(READER, "Reader");
        install(MAPS, "Maps");
        AppEyeActivity activity = start(AppEyeActivity.class);
        assertEquals(List.of("Reader", "Maps"), rows(activity)); // this app's own launcher left out
        // The icon is awaited rather than read at once, so the test passes only once the row's
        // ImageView holds a drawable.
        ImageView icon = row(activity, "Maps").findViewById(R.id.imageView);
        assertTrue(TestServer.await(() -> icon.getDrawable() != null));

        EditText search = activity.findViewById(R.id.etSearch);
        // Setting the text filters at once, before any search action; "Ma" keeps only Maps.
        search.setText("Ma");
        assertEquals(List.of("Maps"), rows(activity));
        // The keyboard search action and the search button leave the same filtered list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(List.of("Maps"), rows(activity));
        search.setText("");
        assertEquals(List.of("Reader", "Maps"), rows(activity));

        // typing before the list has loaded does not fail; the list still loads
        ActivityController<AppEyeActivity> early = Robolectric.buildActivity(AppEyeActivity.class).create();
        ((EditText) early.get().findViewById(R.id.etSearch)).setText("Ma");
        // The early controller is added only after it is fully started, so tearDown ends it as
        // well.
        controllers.add(early.start().resume().visible());
        assertTrue(rows(early.get()).contains("Maps"));
    }

    @Test
    public void appDialogPreviewsOnTheOverlayAndSaveStoresColourAndStrength() throws Exception {
        // Eye protection is granted and drawing over other apps is allowed, so the preview can
        // show the overlay window.
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        install(READER, "Reader");
        MainActivity main = start(MainActivity.class);
        AppEyeActivity activity = start(AppEyeActivity.class);

        AppEyeDialog dialog = openDialog(activity, "Reader");
        assertEquals("Reader", ((TextView) dialog.findViewById(R.id.tvAppName)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivIcon)).getDrawable());
        ((ColorBarView) dialog.findViewById(R.id.colorBarView)).setCurrentColor(Color.RED);
        // The overlay is looked up only after the colour change, because the preview shows it and
        // that makes it the latest dialog. Before that, overlayOf would find the app dialog and
        // return null.
        FloatingColorDialog overlay = overlayOf(main);
        assertTrue(overlay.isShowing());
        assertEquals(Color.RED, overlayColor(overlay));
        ((SeekBarView) dialog.findViewById(R.id.seekBarIntensity)).setCurrentPosition(0.4f);
        assertEquals(0.4f, overlayAlpha(overlay), 0.001f);

        click(dialog.getWindow().getDecorView(), R.id.tvPrimary);
        assertFalse(dialog.isShowing());
        // Save leaves "colour,strength" under the package name. Color.RED is -65536, so the entry
        // reads "-65536,0.4", the form that AppEyeDialog splits on the comma when opened again.
        assertEquals(Color.RED + ",0.4", SpUtils.get(READER, ""));
        assertFalse(overlay.isShowing()); // the preview ends: the overlay was off before it
        View swatch = row(activity, "Reader").findViewById(R.id.viewColor);
        assertEquals(View.VISIBLE, swatch.getVisibility());
        assertEquals(Color.RED, ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void appDialogStrengthMovedBeforeColourLeavesTheCustomProtectionAsItWas() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        install(READER, "Reader");
        MainActivity main = start(MainActivity.class);
        // A custom mode of MAGENTA at 0.92 is set first through the picker on tab 1 and saved with
        // tvPrimary.
        click(tab(main, 1), R.id.llButton5);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorBarView) picker.findViewById(R.id.colorBarView)).setCurrentColor(Color.MAGENTA);
        ((SeekBarView) picker.findViewById(R.id.seekBarIntensity)).setCurrentPosition(0.92f);
        click(picker.getWindow().getDecorView(), R.id.tvPrimary);
        FloatingColorDialog overlay = overlayOf(main);
        AppEyeActivity activity = start(AppEyeActivity.class);

        // The strength is moved before the colour, so the first change the dialog reports is a
        // strength one. After ivClose, the overlay must still show MAGENTA at 0.92.
        AppEyeDialog dialog = openDialog(activity, "Reader");
        ((SeekBarView) dialog.findViewById(R.id.seekBarIntensity)).setCurrentPosition(0.3f);
        assertEquals(0.3f, overlayAlpha(overlay), 0.001f);
        ((ColorBarView) dialog.findViewById(R.id.colorBarView)).setCurrentColor(Color.RED);
        click(dialog.getWindow().getDecorView(), R.id.ivClose);
        assertTrue(overlay.isShowing());
        assertEquals(Color.MAGENTA, overlayColor(overlay));
        assertEquals(0.92f, overlayAlpha(overlay), 0.001f);
    }

    @Test
    public void foregroundAppWithSavedColourTintsTheOverlayUntilItLeaves() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        // READER gets a saved colour. MAPS has no entry, so it falls back to whatever was shown
        // before.
        SpUtils.put(READER, Color.RED + ",0.4");
        MainActivity main = start(MainActivity.class);
        EventBus.getDefault().post(new FloatingTypeEvent(2));
        FloatingColorDialog overlay = overlayOf(main);

        long now = System.currentTimeMillis();
        // READER in the foreground turns the overlay red at 0.4. MAPS a second later is the newer
        // app and, having no entry, brings back preset 2.
        addForeground(READER, now);
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Color.RED));
        assertEquals(0.4f, overlayAlpha(overlay), 0.001f);
        addForeground(MAPS, now + 1000);
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Constant.colors[2]));
        assertEquals(Constant.alphas[2], overlayAlpha(overlay), 0.001f);
    }

    // --- rules -----------------------------------------------------------------------------------

    @Test
    public void searchMatchesPartOfTheNameCaseSensitively() {
        install(READER, "Reader");
        install(MAPS, "Maps");
        install(CLOCK, "Clock Radar");
        AppEyeActivity activity = start(AppEyeActivity.class);
        assertEquals(3, rows(activity).size());
        EditText search = activity.findViewById(R.id.etSearch);
        // "ad" matches inside both Reader and Clock Radar, and the list order is kept.
        search.setText("ad");
        assertEquals(List.of("Reader", "Clock Radar"), rows(activity));
        // Lower-case "map" matches nothing. The adapter count is therefore read directly, since
        // rows would fail its wait for a non-empty list.
        search.setText("map");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        search.setText("Maps");
        assertEquals(List.of("Maps"), rows(activity));
    }

    @Test
    public void cancelStoresAnEmptyEntryThatHidesTheSwatchAndCloseStoresNothing() {
        ShadowSettings.setCanDrawOverlays(true);
        install(READER, "Reader");
        install(MAPS, "Maps");
        SpUtils.put(READER, Color.BLUE + ",0.3");
        AppEyeActivity activity = start(AppEyeActivity.class);
        assertEquals(View.VISIBLE, row(activity, "Reader").findViewById(R.id.viewColor).getVisibility());
        assertEquals(View.GONE, row(activity, "Maps").findViewById(R.id.viewColor).getVisibility());

        AppEyeDialog dialog = openDialog(activity, "Reader");
        // Cancel keeps the entry but makes it empty, so get with a null default returns "" and the
        // swatch hides.
        click(dialog.getWindow().getDecorView(), R.id.tvSecondary);
        assertEquals("", SpUtils.get(READER, null));
        assertEquals(View.GONE, row(activity, "Reader").findViewById(R.id.viewColor).getVisibility());

        // A colour moved and then closed leaves MAPS with no entry at all, and its swatch stays
        // hidden.
        dialog = openDialog(activity, "Maps");
        ((ColorBarView) dialog.findViewById(R.id.colorBarView)).setCurrentColor(Color.GREEN);
        click(dialog.getWindow().getDecorView(), R.id.ivClose);
        assertFalse(dialog.isShowing());
        assertNull(SpUtils.get(MAPS, null));
        assertEquals(View.GONE, row(activity, "Maps").findViewById(R.id.viewColor).getVisibility());

        // an empty entry opens the dialog on the defaults; saving without a change stores them
        dialog = openDialog(activity, "Reader");
        // AppEyeDialog parses only a non-empty entry, so the empty one opens on colors[0] and
        // alphas[0]. Saving it unchanged writes them back as "colour,alpha".
        click(dialog.getWindow().getDecorView(), R.id.tvPrimary);
        assertEquals(Constant.colors[0] + "," + Constant.alphas[0], SpUtils.get(READER, ""));
    }

    @Test
    public void monitorSwitchesBetweenSavedAppsAndReappliesOnReturn() throws Exception {
        grantEyeProtection();
        ShadowSettings.setCanDrawOverlays(true);
        SpUtils.put(READER, Color.RED + ",0.4");
        SpUtils.put(MAPS, Color.BLUE + ",0.2");
        // CLOCK has an empty entry, which must count as no saved colour, not as a colour to parse.
        SpUtils.put(CLOCK, "");
        MainActivity main = start(MainActivity.class);
        EventBus.getDefault().post(new FloatingTypeEvent(3));
        FloatingColorDialog overlay = overlayOf(main);

        long now = System.currentTimeMillis();
        addForeground(READER, now);
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Color.RED));
        // FloatingColorDialog.setAppColor records the colour to return to only while no per-app
        // colour is shown. Moving from READER straight to MAPS must therefore keep preset 3 as
        // that colour.
        addForeground(MAPS, now + 1000); // straight from one saved app to another
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Color.BLUE));
        addForeground(CLOCK, now + 2000); // an empty entry is no saved colour
        // CLOCK's empty entry ends the per-app colour, so the overlay goes back to preset 3.
        // READER after it turns the overlay red again.
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Constant.colors[3]));
        addForeground(READER, now + 3000);
        assertTrue(TestServer.await(() -> overlayColor(overlay) == Color.RED));

        // the home view made again, as on a return from the back stack, still follows the apps
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        // Detaching and attaching the home fragment rebuilds its view. The overlay is then looked
        // up again rather than reused.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        addForeground(MAPS, now + 4000);
        assertTrue(TestServer.await(() -> overlayColor(overlayOf(main)) == Color.BLUE));
    }
}
