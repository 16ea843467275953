package com.ly.tool.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A title/message prompt with a confirm button and an optional second button, shown through an
 * AlertDialog. Build it with {@link Builder} and end the chain with {@link Builder#show(boolean)}.
 */
public class ConfirmDialog {

    /**
     * Kept so callers can dismiss or query the dialog after show returns.
     */
    private final Dialog dialog;

    private ConfirmDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface ConfirmDialogListener {
        void oneClick(); // 确定

        void twoClick(); // 第二个按钮
    }

    /**
     * For callers that only care about the confirm button.
     */
    public interface ConfirmListener extends ConfirmDialogListener {
        /**
         * Empty default leaves oneClick as the only abstract method, so a lambda can implement
         * ConfirmListener.
         */
        @Override
        default void twoClick() {
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String message;
        private final String confirmText;
        private String cancelText;
        /**
         * Optional; show checks it for null before each callback.
         */
        private ConfirmDialogListener listener;

        public Builder(Context context, String title, String message, String confirmText) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
        }

        /**
         * Text of the second button; without it only the confirm button is shown.
         */
        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds and shows the dialog. Either button closes it before its callback runs; with
         * cancelable false, back and outside touches do not close it.
         */
        public ConfirmDialog show(boolean cancelable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(confirmText, (d, which) -> {
                        // With no listener, the button only closes the dialog.
                        if (listener != null) listener.oneClick();
                    });
            // Only a null cancelText leaves the second button out.
            if (cancelText != null) {
                builder.setNegativeButton(cancelText, (d, which) -> {
                    if (listener != null) listener.twoClick();
                });
            }
            AlertDialog dialog = builder.create();
            dialog.show();
            // The dialog is already showing when the wrapper is returned.
            return new ConfirmDialog(dialog);
        }
    }
}
