/*
 * Gates features behind two special permissions: drawing over other apps and usage access. Each
 * check calls its callback right away when the permission is held or the platform predates it.
 * Otherwise it shows a dialog, and confirming opens the matching system settings screen and, 800
 * ms later, a guide activity. The callbacks are never invoked after the user returns from
 * settings, so a later grant is only seen by running the check again.
 */
package app.access;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.ly.tool.dialog.ConfirmDialog;
import com.ly.tool.util.UsageCallback;
import com.dravetix.eye.activity.GuidePermissionActivity;
import app.dialog.PermissionDialog;

public class PermissionHelper {

    /** 判断是否有“使用情况访问”权限 */
    private static boolean hasUsageAccess(Context ctx) {

        // Below Lollipop the app op is not checked and access counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }

        AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                ctx.getPackageName()
        );

        // Only MODE_ALLOWED counts; MODE_DEFAULT, which defers to the PACKAGE_USAGE_STATS
        // permission, is reported as not held.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** 检查悬浮窗权限，未授权时弹窗引导开启 */
    public static void checkOverlayPermission(Context context, GrantCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                new PermissionDialog(context).setOnConfirmListener(() -> requestOverlayPermission(context)).show();
            } else {
                callback.onGranted();
            }
        } else {
            callback.onGranted();
        }
    }

    private static void requestOverlayPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);

        // The delay lets the settings screen open first so the guide starts after it; new
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(() -> launchGuideActivity(context), 800);
    }

    private static void launchGuideActivity(Context context) {
        Intent intent = new Intent(context, GuidePermissionActivity.class);
        context.startActivity(intent);
    }

    public interface GrantCallback {
        void onGranted();
    }

    /**
     * 检查“使用情况访问”权限
     */
    public static void checkUsageAccess(Context ctx, UsageCallback callback) {
        try {
            if (!hasUsageAccess(ctx)) {
                new ConfirmDialog.Builder(ctx, "温馨提示",
                        "需要开启“应用使用情况“权限才能使用此功能，用于显示应用列表，是否去开启权限？",
                        "去开启")
                        .setCancelText("取消")
                        .setListener(new ConfirmDialog.ConfirmDialogListener() {

                            @Override
                            public void oneClick() {
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                ctx.startActivity(intent);

                                new Handler().postDelayed(() -> launchGuideActivity(ctx), 800);
                            }

                            @Override
                            public void twoClick() {
                            }
                        })
                        .show(false);

            } else {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
