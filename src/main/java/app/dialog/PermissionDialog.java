/*
 * Shows a full-width dialog with the launcher icon and app name, styled by the theme passed to the
 * constructor. The primary button dismisses and then runs the optional confirm listener; the
 * secondary button and the close icon only dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.duoduohuyan.weishi.R;
import com.dravetix.eye.databinding.DialogPermissionFloatingTipBinding;

/**
 * Tells why the overlay permission is needed; confirm hands on to the caller, cancel and close
 * only dismiss.
 */
public class PermissionDialog extends Dialog {

    /**
     * Read at click time, so a listener set after show still fires; null makes confirm behave like
     * cancel.
     */
    private OnConfirmListener onConfirmListener;

    public PermissionDialog(Context context) {
        super(context, R.style.dialog_translation);
    }

    /**
     * Returns this so setup can be chained before show.
     */
    public PermissionDialog setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPermissionFloatingTipBinding binding = DialogPermissionFloatingTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window win = getWindow();
        if (win != null) {
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.ivIcon.setImageResource(R.mipmap.ic_launcher);
        binding.tvAppName.setText(R.string.app_name);
        binding.tvPrimary.setOnClickListener(v -> {
            // Dismissed first, so the callback runs with the dialog already closing.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        binding.tvSecondary.setOnClickListener(v -> dismiss());
        binding.ivClose.setOnClickListener(v -> dismiss());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
