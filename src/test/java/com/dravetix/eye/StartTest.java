/*
 * Walks the first launch: WelcomeActivity shows the agreement dialog, and accepting it stores the
 * agreement flag and the configs from the server. MainActivity then opens with three tabs. The
 * server is given an app_download_url config before the start, and the same value is read back
 * from AccountUtil's login data to show the configs arrived.
 */
package com.dravetix.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dravetix.eye.activity.MainActivity;
import com.dravetix.eye.activity.WelcomeActivity;
import com.duoduohuyan.weishi.R;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunAgreementThenConfigsLeadToMainScreenWithThreeTabs() throws Exception {
        TestServer.start().setConfig("app_download_url", "http://127.0.0.1/app");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        // Accepting leads to MainActivity asynchronously, so nextStarted idles the looper and
        // polls for the start.
        agreement.findViewById(R.id.tvPrimary).performClick();
        Intent next = TestServer.nextStarted(welcome);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((Boolean) SpUtils.get("IS_PROTOCOL_AGREE", false));
        // the configs came from the server stand-in
        assertEquals("http://127.0.0.1/app", AccountUtil.getLoginData().getConfig("app_download_url", ""));

        // The captured intent is launched to check that the pager has three pages and that the
        // three menu labels match them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        ViewPager2 pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("首页", ((TextView) main.findViewById(R.id.tvMenu1)).getText().toString());
        assertEquals("护眼", ((TextView) main.findViewById(R.id.tvMenu2)).getText().toString());
        assertEquals("设置", ((TextView) main.findViewById(R.id.tvMenu3)).getText().toString());
        controller.pause().stop().destroy();
    }
}
