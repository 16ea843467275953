package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;

/**
 * View binding for the dialog_pay layout; the close text and the pay button are required.
 */
public final class DialogPayBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView ivPay;

  private DialogPayBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
      @NonNull TextView ivPay) {
    this.rootView = rootView;
    this.close = close;
    this.ivPay = ivPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Named like an image, but the pay button is a text view in this layout.
      id = R.id.ivPay;
      TextView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new DialogPayBinding((FrameLayout) rootView, close, ivPay);
    }
    // When both are missing, close is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps close and ivPay non-null for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
