/*
 * Builds and shows alert dialogs whose title, message and button labels may each be a string
 * resource id, a String or any other object, and copies text to the clipboard. The show methods
 * form a chain of overloads, each filling one default (no neutral button, dismiss true, cancelable
 * true) until showDialogFull calls createDialog, shows the result and then resizes the message
 * text. createDialog turns every label into text through resolveText, and a label that resolves to
 * null leaves that button or part out. A button click calls the listener's before-hook, then its
 * on-hook, then dismisses. A failed clipboard copy is logged and then reported through
 * showMessage, which reuses the same dialog chain.
 */
package com.ly.tool.crash;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ly.tool.util.LogUtil;
import com.ly.tool.util.ThrowableUtil;
import com.ly.tool.util.ToastUtil;

public class CrashDialogs {

    /**
     * Tag passed to LogUtil when a clipboard copy throws.
     */
    private static final String logTag = "a";

    /**
     * 创建对话框
     *
     * @param context       上下文
     * @param title         标题
     * @param message       消息
     * @param positive      确定
     * @param neutral       中间
     * @param negative      取消
     * @param clickListener 点击监听
     * @param dismiss       是否关闭
     * @param cancelable    是否可取消
     */
    public static AlertDialog createDialog(final Context context, final Object title, final Object message, final Object positive, final Object neutral, final Object negative,
                                           final DialogClickListener clickListener, final boolean dismiss, final boolean cancelable) {
        // Without a context no builder can be made; showDialogFull treats this null as its failure
        // case and prints an error instead of showing anything.
        if (context == null) {
            return null;
        }
        // 获取标题
        final String dialogTitle = resolveText(context, title);
        // 获取消息
        final String dialogMessage = resolveText(context, message);
        // 获取确定键
        final String dialogPositive = resolveText(context, positive);
        // 获取中间键
        final String dialogNeutral = resolveText(context, neutral);
        // 获取取消键
        final String dialogNegative = resolveText(context, negative);
        // 创建对话框构建器
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // 判断确定键
        if (dialogPositive != null) {
            // 设置对话框回调
            dialogBuilder.setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener is optional; when it is null a click only reaches the dismiss
                    // step. When it is set, the before-hook always runs ahead of the on-hook.
                    if (clickListener != null) {
                        // 确定前
                        clickListener.beforePositive();
                        // 在确定时
                        clickListener.onPositive(dialog, which);
                    }
                    // dismiss() is requested only after both listener hooks have returned.
                    if (dismiss) {
                        // 关闭对话框
                        dialog.dismiss();
                    }
                }
            });
        }
        // 判断中间键
        if (dialogNeutral != null) {
            // 设置对话框回调
            dialogBuilder.setNeutralButton(dialogNeutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListener != null) {
                        clickListener.beforeNeutral();
                        clickListener.onNeutral(dialog, which);
                    }
                    if (dismiss) {
                        // 关闭对话框
                        dialog.dismiss();
                    }
                }
            });
        }
        // 判断取消键
        if (dialogNegative != null) {
            // 设置对话框回调
            dialogBuilder.setNegativeButton(dialogNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListener != null) {
                        // On the negative button the hook that runs first is cancel(), in the same
                        // place that beforePositive and beforeNeutral take for the other buttons.
                        clickListener.cancel();
                        clickListener.onNegative(dialog, which);
                    }
                    if (dismiss) {
                        dialog.dismiss();
                    }
                }
            });
        }
        // 创建对话框
        final AlertDialog dialog = dialogBuilder.create();
        // Set on the built dialog rather than the builder; this decides whether the user can
        // cancel it without a button, for example with the back key.
        dialog.setCancelable(cancelable);
        // Title and message are applied only when they resolved to non-null, so a null title gives
        // a dialog with no title line.
        if (dialogTitle != null) {
            dialog.setTitle(dialogTitle);
        }
        if (dialogMessage != null) {
            dialog.setMessage(dialogMessage);
        }
        // Returned unshown; showDialogFull is the caller that shows it.
        return dialog;
    }

    /**
     * 获取字符串
     *
     * @param context 上下文
     * @param text    文本
     */
    public static String resolveText(final Context context, final Object text) {
        // A null result tells createDialog to leave that part of the dialog out.
        if (context == null || text == null) {
            return null;
        }
        // An Integer is read as a string resource id and looked up through getString, which throws
        // Resources.NotFoundException for an id that does not exist.
        if (text instanceof Integer) {
            return context.getString((Integer) text);
        } else if (text instanceof String) {
            return (String) text;
        } else {
            // Any other object falls back to toString, so a Long 5L gives "5" and is not treated
            // as a resource id.
            return text.toString();
        }
    }

    /**
     * 复制文本到剪切板
     *
     * @param context 上下文
     * @param value   需要复制的信息
     */
    public static void copyTextWithToast(Context context, String value) {
        // Same as copyText with the success toast turned on.
        copyText(context, value, true);
    }

    /**
     * 复制文本到剪切板
     *
     * @param context   上下文
     * @param value     需要复制的信息
     * @param showToast 是否显示 toast
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void copyText(Context context, String value, boolean showToast) {
        // A null or empty value returns at once, with no clipboard change, no toast and no error
        // dialog.
        if (context == null || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // From API 11 the clip is set as ClipData; older releases take the plain setText path
            // on the same service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is the clip's description, not its content; the content is value.
                ClipData clipData = ClipData.newPlainText("label", value);
                clipboardManager.setPrimaryClip(clipData);
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(value);
            }
            // The toast appears only after the clip was set without an exception.
            if (showToast) {
                ToastUtil.show("调试内容复制成功.");
            }
        } catch (Exception e) {
            // A failure is written to LogUtil and to stderr, and the user then sees an error
            // dialog through showMessage.
            LogUtil.log(logTag, ThrowableUtil.getStackTrace(e));
            e.printStackTrace();
            showMessage(context, "软件异常：此次复制异常，请重新下载最新版本的软件.");
        }
    }

    public static void showMessage(Context context, Object message) {
        // Concatenating with "" turns any object into text, so null becomes "null"; a textSize of
        // -1 is below 12 and leaves the message at its default size.
        showSimpleDialog(context, "提示", "" + message, "关闭", -1);
    }

    public static void showSimpleDialog(Context context, Object title, Object message, Object positive, float textSize) {
        // Only a positive button, with no negative button and no listener.
        showDialogWithListener(context, title, message, positive, null, null, textSize);
    }

    public static void showDialogWithListener(final Context context, final Object title, final Object message,
                                              final Object positive, final Object negative, final DialogClickListener listener, float textSize) {
        // Neutral is passed as null, so only the positive and negative buttons can appear.
        showDialogWithButtons(context, title, message, positive, null, negative, listener, textSize);
    }

    public static void showDialogWithButtons(final Context context, final Object title, final Object message, final Object positive,
                                             final Object neutral, final Object negative, final DialogClickListener listener, float textSize) {
        // dismiss defaults to true, so each button click also requests dismiss().
        showDialogCancelable(context, title, message, positive, neutral, negative, listener, textSize, true);
    }

    public static void showDialogCancelable(final Context context, final Object title, final Object message, final Object positive,
                                            final Object neutral, final Object negative, final DialogClickListener listener, float textSize, boolean dismiss) {
        // cancelable defaults to true.
        showDialogFull(context, title, message, positive, neutral, negative, listener, textSize, dismiss, true);
    }

    public static void showDialogFull(final Context context, final Object title, final Object message, final Object positive,
                                      final Object neutral, final Object negative, final DialogClickListener listener, float textSize, boolean dismiss, boolean cancelable) {
        // The result is null only when context is null.
        final AlertDialog dialog = createDialog(context, title, message, positive, neutral, negative, listener, dismiss, cancelable);
        if (dialog != null) {
            // show() must come before findViewById, because the dialog's content views are created
            // only when it is first shown.
            dialog.show();
            // Sizes below 12 sp leave the default size, for example -1 from showSimpleDialog; a
            // value of 16 sets the message to 16 sp.
            if (textSize >= 12) {
                try {
                    // If the message view isn't found, textView is null and the exception is
                    // caught; the dialog stays shown at the default size.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize < 12 ? 12 : textSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached only when createDialog returned null.
            System.err.println(CrashDialogs.class.getName() + "::popDialog is error...");
        }
    }

    /**
     * Callbacks for each of the three buttons; the button's click handler calls its before-hook
     * and then its on-hook.
     */
    public interface DialogClickListener {
        public void beforePositive();

        public void onPositive(DialogInterface dialog, int which);


        public void beforeNeutral();

        public void onNeutral(DialogInterface dialog, int which);


        /**
         * Runs first on a negative-button click, before onNegative.
         */
        public void cancel();

        public void onNegative(DialogInterface dialog, int which);
    }

    /**
     * Supplies empty on-hooks so a subclass must write only beforePositive, beforeNeutral and
     * cancel, and can override any on-hook it needs.
     */
    public static abstract class DialogClickAdapter implements DialogClickListener
    {

        @Override
        public void onPositive(DialogInterface dialog, int which) {

        }

        @Override
        public void onNeutral(DialogInterface dialog, int which) {

        }

        @Override
        public void onNegative(DialogInterface dialog, int which) {

        }
    }
}
