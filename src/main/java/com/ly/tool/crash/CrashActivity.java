/*
 * Shows the crash screen started by CustomOnCrash and offers three actions: restart the app in a
 * new, cleared task, close it, or open a dialog with device details and the stack trace passed in
 * the intent.
 */
package com.ly.tool.crash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ly.tool.databinding.XmtaNcOncrashUiBinding;

/**
 * Shown after an uncaught exception: restart the app, close it, or read and copy the crash details.
 */
public class CrashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XmtaNcOncrashUiBinding binding = XmtaNcOncrashUiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.restartButton.setOnClickListener(v -> {
            // The launch intent is null when the package has no launcher activity; restart then
            // only closes, like the close button.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task with
                // nothing left of the crashed one.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launch);
            }
            finish();
            // The process is killed right after startActivity, so the restarted app comes up in a
            // new process.
            CustomOnCrash.killCurrentProcess();
        });
        binding.closeButton.setOnClickListener(v -> {
            finish();
            CustomOnCrash.killCurrentProcess();
        });
        binding.moreInfoButton.setOnClickListener(v -> showMoreInfo());
    }

    /**
     * Device details followed by the stack trace; "复制" puts the same text on the clipboard.
     */
    private void showMoreInfo() {
        // A missing stack-trace extra is concatenated as the text null.
        final String info = MobileInfoUtils.getInstance(this).getMsgHead()
                + getIntent().getStringExtra(CustomOnCrash.EXTRA_STACK_TRACE);
        CrashDialogs.showDialogWithListener(this, "错误详情", info, "复制", "关闭",
                new CrashDialogs.DialogClickAdapter() {
                    @Override
                    public void beforePositive() {
                        CrashDialogs.copyTextWithToast(CrashActivity.this, info);
                    }

                    @Override
                    public void beforeNeutral() {
                        // 无中间键
                    }

                    @Override
                    public void cancel() {
                        // 关闭只收起对话框
                    }
                }, 12);
    }
}
