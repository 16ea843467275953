/*
 * Robolectric tests drive the eye-test screens through their views. The home tab opens the test
 * menu, and the menu launches each test. The eyesight and astigmatism screens turn a single choice
 * into a coloured verdict, and the colour-blindness screen runs five-plate rounds and scores them.
 * Each helper click drains the main looper before any assertion runs, and the started-intent
 * helper consumes each launch as it checks it. The PLATES table identifies whichever plate is
 * showing from its drawable resource id, so plate order and the side of each option may vary
 * without breaking the checks.
 */
package com.dravetix.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravetix.eye.activity.AstigmatismTestActivity;
import com.dravetix.eye.activity.ColorBlindnessTestActivity;
import com.dravetix.eye.activity.EyeTestActivity;
import com.dravetix.eye.activity.EyesightTestActivity;
import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.fragment.HomeFragment;
import com.duoduohuyan.weishi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EyeTestsTest {

    /** Plate image -> {right answer, wrong answer}, as the screen's plate list gives them. */
    private static final Map<Integer, String[]> PLATES = new HashMap<>();

    static {
        // Index 0 of each pair is the right answer and index 1 the wrong one; playRound requires
        // the two option labels to be exactly this pair, in either order.
        PLATES.put(R.drawable.colorblindness1, new String[]{"3", "5"});
        PLATES.put(R.drawable.colorblindness2, new String[]{"6", "8"});
        PLATES.put(R.drawable.colorblindness3, new String[]{"26", "2"});
        PLATES.put(R.drawable.colorblindness4, new String[]{"29", "70"});
        PLATES.put(R.drawable.colorblindness5, new String[]{"36", "08"});
        PLATES.put(R.drawable.colorblindness6, new String[]{"45", "16"});
        PLATES.put(R.drawable.colorblindness7, new String[]{"66", "80"});
        PLATES.put(R.drawable.colorblindness8, new String[]{"6、8、9", "6、8、8"});
        PLATES.put(R.drawable.colorblindness9, new String[]{"6、9、8", "6、8、8"});
        PLATES.put(R.drawable.colorblindness10, new String[]{"金鱼", "领带"});
    }

    /**
     * A missing id yields null and a NullPointerException, and a view that is not a TextView fails
     * the cast, so either fault ends the test at this call.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once, and idleMainLooper then runs anything it posted, so
     * assertions that follow see the finished effect of the click.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling this after each click
     * checks only the launch that click caused.
     */
    private static Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void homeTabOpensTheMenuWhichOpensEachTest() throws Exception {
        TestServer.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets pending fragment transactions and posted work finish, so HomeFragment is in the
        // fragment manager's list before the search.
        ShadowLooper.idleMainLooper();
        HomeFragment home = null;
        // Keeps the last HomeFragment found; home stays null when there is none, which the next
        // assertion reports.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        assertNotNull(home);
        // The click goes straight to the fragment's view without idling; the launch it records is
        // still read by started() on the next line.
        home.requireView().findViewById(R.id.llButton2).performClick();
        Intent menuIntent = started(main.get());
        assertEquals(EyeTestActivity.class.getName(), menuIntent.getComponent().getClassName());

        // The menu is built from the captured intent, so it receives exactly what the home tab
        // sent.
        ActivityController<EyeTestActivity> menu = Robolectric.buildActivity(EyeTestActivity.class, menuIntent).setup();
        EyeTestActivity a = menu.get();
        assertEquals("眼力测试", text(a, R.id.tvTitleCenter));
        // Each button's launch is popped before the next click, so a button that started nothing
        // would fail its own assertNotNull.
        click(a, R.id.btnEyesight);
        assertEquals(EyesightTestActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.btnColorBlindness);
        assertEquals(ColorBlindnessTestActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.btnAstigmatism);
        assertEquals(AstigmatismTestActivity.class.getName(), started(a).getComponent().getClassName());
        // Both screens are driven to destroyed, the menu first and then the main screen.
        menu.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Option 1 gives red "异常", option 2 green "正常"; "again" goes back to the test; confirm closes. */
    private static void checkTwoChoiceTest(Class<? extends Activity> screen, String symptom) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
        Activity a = c.get();
        View content = a.findViewById(R.id.llTestContent);
        View result = a.findViewById(R.id.llTestResult);
        // Only the content is showing before any choice is made.
        assertEquals(View.GONE, result.getVisibility());

        // Choosing llButton1 and submitting leads to the 正常 branch: both labels read 正常, tvData
        // turns #14E85C, and the content is hidden.
        click(a, R.id.llButton1);
        click(a, R.id.tvSubmit);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("正常", text(a, R.id.tvData));
        assertEquals("正常", text(a, R.id.tvData1));
        assertEquals(Color.parseColor("#14E85C"), ((TextView) a.findViewById(R.id.tvData)).getCurrentTextColor());
        // The symptom argument is inserted into the fixed message; for the eyesight screen this
        // gives "恭喜您，您没有视力异常症状".
        assertEquals("恭喜您，您没有" + symptom + "症状", text(a, R.id.tvDataText));

        // llAgain swaps the two panels back so a second choice can be made on the same screen.
        click(a, R.id.llAgain);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, result.getVisibility());

        // llButton2 leads to the 异常 branch in red #FF0000; for astigmatism the text becomes
        // "您疑似有散光症状".
        click(a, R.id.llButton2);
        click(a, R.id.tvSubmit);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("异常", text(a, R.id.tvData));
        assertEquals("异常", text(a, R.id.tvData1));
        assertEquals(Color.parseColor("#FF0000"), ((TextView) a.findViewById(R.id.tvData)).getCurrentTextColor());
        assertEquals("您疑似有" + symptom + "症状", text(a, R.id.tvDataText));

        click(a, R.id.tvConfirm);
        // tvConfirm calls finish, and isFinishing reports it straight away, before any lifecycle
        // step runs.
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void eyesightTestGivesEachChoiceItsResult() {
        // The symptom string is the part each screen places between the fixed prefix and 症状.
        checkTwoChoiceTest(EyesightTestActivity.class, "视力异常");
    }

    @Test
    public void astigmatismTestGivesEachChoiceItsResult() {
        checkTwoChoiceTest(AstigmatismTestActivity.class, "散光");
    }

    @Test
    public void submitWithoutChoiceShowsTheHintAlsoAfterAgain() {
        // Both two-choice screens go through the same no-choice checks, each with its own
        // controller.
        for (Class<? extends Activity> screen : new Class[]{EyesightTestActivity.class, AstigmatismTestActivity.class}) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            Activity a = c.get();
            // Clears toasts from the earlier loop pass, so the latest toast can only come from
            // this screen.
            ShadowToast.reset();
            click(a, R.id.tvSubmit);
            assertEquals("请选择您的观察结果", ShadowToast.getTextOfLatestToast());
            // A submit without a choice shows the hint toast and leaves the result hidden.
            assertEquals(View.GONE, a.findViewById(R.id.llTestResult).getVisibility());

            // "again" clears the earlier choice, so the next submit needs a new one
            click(a, R.id.llButton2);
            click(a, R.id.tvSubmit);
            // This round is completed with llButton2 first, so the hint after llAgain cannot come
            // from a screen that never had a choice.
            click(a, R.id.llAgain);
            ShadowToast.reset();
            click(a, R.id.tvSubmit);
            assertEquals("请选择您的观察结果", ShadowToast.getTextOfLatestToast());
            // The hint also keeps the content panel in place.
            assertEquals(View.VISIBLE, a.findViewById(R.id.llTestContent).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.llTestResult).getVisibility());
            c.pause().stop().destroy();
        }
    }

    /**
     * Answers one round of five plates: the first {@code right} plates on the right answer's side,
     * then alternately the wrong side and skip. Checks each plate against its question number,
     * progress and options, and returns the plates shown.
     */
    private static Set<Integer> playRound(Activity a, int right) {
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, a.findViewById(R.id.llTestContent).getVisibility());
            assertEquals("出题 " + (i + 1), text(a, R.id.tvQuestionNumber));
            // Progress rises by 2 per question, so question 1 shows 2 and question 5 shows 10.
            assertEquals((i + 1) * 2, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress());
            ImageView plate = a.findViewById(R.id.ivData);
            // getCreatedFromResId gives the drawable resource the plate image was loaded from,
            // which is the key into PLATES.
            int res = shadowOf(plate.getDrawable()).getCreatedFromResId();
            String[] answers = PLATES.get(res);
            assertNotNull("not one of the ten plates: " + res, answers);
            // Set.add returns false for a repeat, so a plate shown twice within one round fails
            // here.
            assertTrue("plate shown twice in a round", shown.add(res));
            String left = text(a, R.id.tvOptionLeft);
            String rightText = text(a, R.id.tvOptionRight);
            assertTrue(left.equals(answers[0]) && rightText.equals(answers[1])
                    || left.equals(answers[1]) && rightText.equals(answers[0]));
            // rightSide is whichever label holds answers[0]; wrongSide is the other label.
            int rightSide = left.equals(answers[0]) ? R.id.tvOptionLeft : R.id.tvOptionRight;
            int wrongSide = rightSide == R.id.tvOptionLeft ? R.id.tvOptionRight : R.id.tvOptionLeft;
            // For example, with right = 2, plates 0 and 1 get the right side, plate 2 the wrong
            // side, plate 3 skip, and plate 4 the wrong side.
            click(a, i < right ? rightSide : (i % 2 == 0 ? wrongSide : R.id.tvSkip));
        }
        // After the fifth click the screen has moved to its result, which the callers check.
        return shown;
    }

    @Test
    public void colorBlindnessRoundShowsFiveDistinctPlatesThenResultAndRestarts() {
        ActivityController<ColorBlindnessTestActivity> c = Robolectric.buildActivity(ColorBlindnessTestActivity.class).setup();
        ColorBlindnessTestActivity a = c.get();
        assertEquals("色盲测试", text(a, R.id.tvTitleCenter));
        assertEquals(View.GONE, a.findViewById(R.id.llTestResult).getVisibility());
        // Five right answers give a score of 0 % in green, along with the no-colour-blindness
        // message.
        assertEquals(5, playRound(a, 5).size());
        // The title changes from 色盲测试 to 测试结果 once the result is showing.
        assertEquals("测试结果", text(a, R.id.tvTitleCenter));
        assertEquals(View.GONE, a.findViewById(R.id.llTestContent).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llTestResult).getVisibility());
        assertEquals("0 %", text(a, R.id.tvScore));
        assertEquals("0 % 可能", text(a, R.id.tvPossibility));
        assertEquals("您没有患色盲的可能", text(a, R.id.tvResultText));
        assertEquals(Color.parseColor("#14E85C"), ((TextView) a.findViewById(R.id.tvScore)).getCurrentTextColor());

        // a new round starts from question 1 with the count cleared
        click(a, R.id.tvRestart);
        assertEquals("色盲测试", text(a, R.id.tvTitleCenter));
        assertEquals(View.GONE, a.findViewById(R.id.llTestResult).getVisibility());
        // Zero right answers score 100 %, which shows that the five right answers from the last
        // round were not carried over.
        assertEquals(5, playRound(a, 0).size());
        assertEquals("100 %", text(a, R.id.tvScore));

        // btnBack finishes the screen.
        click(a, R.id.btnBack);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void colorBlindnessScoreBandsGiveTheirMessageAndColour() {
        ActivityController<ColorBlindnessTestActivity> c = Robolectric.buildActivity(ColorBlindnessTestActivity.class).setup();
        ColorBlindnessTestActivity a = c.get();
        // right answers -> percentage not seen correctly, message
        Object[][] bands = {
                {4, "20", "您刚才状态好像有点不太好，请再测一次吧"},
                {3, "40", "您有患色盲的可能，请多测试几次！"},
                {2, "60", "您很大几率是色盲患者"},
                {1, "80", "您很大几率是色盲患者"},
                {0, "100", "您很大几率是色盲患者"},
        };
        // Each band plays a round with band[0] right answers; the score is the share of the five
        // plates not answered correctly, so 3 right gives (5 - 3) × 20 = 40 %.
        for (Object[] band : bands) {
            playRound(a, (Integer) band[0]);
            assertEquals(band[1] + " %", text(a, R.id.tvScore));
            assertEquals(band[1] + " % 可能", text(a, R.id.tvPossibility));
            assertEquals(band[2], text(a, R.id.tvResultText));
            // Every non-zero score in these bands is shown in red.
            assertEquals(Color.parseColor("#FF0000"), ((TextView) a.findViewById(R.id.tvScore)).getCurrentTextColor());
            // Restarts between bands, so each round starts at question 1 as playRound requires.
            click(a, R.id.tvRestart);
        }
        c.pause().stop().destroy();
    }
}
