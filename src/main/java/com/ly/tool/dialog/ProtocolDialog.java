/*
 * Presents the first-run agreement and privacy prompt as a dialog that cannot be cancelled, with
 * tappable links in its text that open ProtocolActivity. The views are built in onCreate, so the
 * layout exists only once the dialog is shown. setListener must supply a listener before either
 * button is tapped. Agree and disagree both dismiss the dialog and then report the choice through
 * the listener.
 */
package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ly.tool.R;
import com.ly.tool.activity.ProtocolActivity;
import com.ly.tool.util.PublicUtil;

public class ProtocolDialog extends Dialog implements View.OnClickListener {

    private ProtocolDialogListener listener;
    private final Context context;

    public interface ProtocolDialogListener {
        void onPrimaryClick();  // 隐私协议 同意
        void onSecondaryClick(); // 隐私协议 不同意
    }

    public ProtocolDialog(Context context) {
        super(context, R.style.dialog_translation);
        this.context = context;
    }

    /**
     * Reads the display metrics through the application context, which gives the display width in
     * pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    private void setupViews() {
        setContentView(R.layout.dialog_first_protocol);
        setCancelable(false);  // 设置为不可取消，防止点击外部或返回键关闭对话框
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The width is 88% of the screen, truncated to an int. For example, 1080 * 0.88 =
            // 950.4 gives 950px.
            lp.width = (int) (getScreenWidth(context) * 0.88);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);

        tvTitle.getPaint().setFakeBoldText(true);  // 设置字体加粗

        // 构建完整的显示文本，包括隐私协议相关信息
        String appName = PublicUtil.getAppName();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("欢迎您使用")
                .append(appName)
                .append("\n")
                .append("我们非常重视您的隐私和个人信息保护，请您充分阅读并理解《用户协议》和《隐私政策》，我们将按照前述政策为您提供更好的服务，点击同意按钮表示您同意以上协议。\n以下为权限说明：\n")
                .append("1、开启护眼需要悬浮窗权限，用于显示护眼模式；\n")
                .append("2、应用护眼需要读取应用列表权限，用于显示应用列表；\n")
                .append("3、应用护眼模式需要应用使用情况权限，用于显示应用护眼；\n")
                .append("4、用户分享二维码功能时需获取文件读取权限，用于二维码分享；");


        ClickableSpan clickableSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The agreement span passes 1 and the policy span passes 2, which tells the two
                // links apart in ProtocolActivity.start.
                ProtocolActivity.start(context, 1);
            }
        };
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ProtocolActivity.start(context, 2);
            }
        };

        // The span positions are fixed character counts after the app name, so any edit to the
        // text before the links or to the link labels must also update 33, 40 and 91. With a
        // 4-character app name, the agreement link covers 37 to 43 and the policy link covers 44
        // to 50.
        int agreementStart = appName.length() + 33; // 《用户协议》在文本中的起始位置
        builder.setSpan(clickableSpanAgreement, agreementStart, agreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = appName.length() + 40;
        builder.setSpan(clickableSpanPolicy, privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);

        // 设置文本颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 0, appName.length() + 91, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link colour is added after the base-colour span over the same ranges, so the two
        // link labels show in the link colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3379EF")), agreementStart, agreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3379EF")), privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpans. The text is set again
        // so that the view shows the builder with its colour spans as well.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);

        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }


    public ProtocolDialog setListener(ProtocolDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the branch, so any view routed here closes it, even one
        // that matches neither id.
        dismiss();
        int viewId = v.getId();
        if (viewId == R.id.tvPrimary) { // 同意
            listener.onPrimaryClick();
        } else if (viewId == R.id.tvSecondary) { // 不同意
            listener.onSecondaryClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built here, during the dialog's creation on first show, and not in the
        // constructor.
        setupViews();
    }

}
