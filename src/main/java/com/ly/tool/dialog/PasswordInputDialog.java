/*
 * Shows a centred dialog that cannot be cancelled, with one text field and confirm, cancel and
 * close controls, and passes the entered password to a registered listener. The constructor builds
 * the views at once, so setConfirmListener can be chained on the new instance before it is shown.
 * Confirming with non-blank text requires that listener to be set.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.ly.tool.R;
import com.ly.tool.util.ScreenUtils;
import com.ly.tool.util.ToastUtil;

public class PasswordInputDialog extends Dialog implements View.OnClickListener {

    private EditText passwordInput;
    private PasswordInputListener listener;
    private final Context context;

    public PasswordInputDialog(@NonNull Context context) {
        super(context, R.style.mDialog);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        setCancelable(false);  // 禁止点击外部区域关闭弹窗
        setContentView(R.layout.dialog_input_password);

        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The dialog spans the screen width minus 50dp. For example, a 1080px-wide screen at
            // 3x density gives 1080 - 150 = 930px, and the height follows the content.
            lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 50);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    public PasswordInputDialog setConfirmListener(PasswordInputListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel and close both dismiss the dialog without notifying the listener.
        if (viewId == R.id.tvCancel || viewId == R.id.close) {
            dismiss();
        } else if (viewId == R.id.tvConfirm) {
            String password = passwordInput.getText().toString();
            // Whitespace-only input is rejected with a toast and the dialog stays open. Accepted
            // text reaches the listener untrimmed, including any surrounding spaces.
            if (password.trim().equals("")) {
                ToastUtil.show("密码不能为空");
                return;
            }
            // The listener runs before dismiss and receives this dialog as its second argument.
            listener.onConfirm(password, this);
            dismiss();
        }
    }

    public interface PasswordInputListener {
        void onConfirm(String password, PasswordInputDialog dialog);
    }
}
