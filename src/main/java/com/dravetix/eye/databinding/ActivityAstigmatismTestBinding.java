/*
 * Holds typed references to the astigmatism test layout's root and twelve child views. Both
 * inflate overloads end in bind, which looks children up in a fixed order and throws naming the
 * first one absent, so every field of a returned binding is set.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

/**
 * Binds the astigmatism test layout: the two answer rows, the test panel and the result panel.
 */
public final class ActivityAstigmatismTestBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivButton1;

  @NonNull
  public final ImageView ivButton2;

  @NonNull
  public final LinearLayout llAgain;

  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final LinearLayout llButton2;

  @NonNull
  public final LinearLayout llTestContent;

  @NonNull
  public final LinearLayout llTestResult;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvData1;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private: bind is the only caller and passes views it has already checked for null.
   */
  private ActivityAstigmatismTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivButton1, @NonNull ImageView ivButton2, @NonNull LinearLayout llAgain,
      @NonNull LinearLayout llButton1, @NonNull LinearLayout llButton2,
      @NonNull LinearLayout llTestContent, @NonNull LinearLayout llTestResult,
      @NonNull TextView tvConfirm, @NonNull TextView tvData, @NonNull TextView tvData1,
      @NonNull TextView tvDataText, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivButton1 = ivButton1;
    this.ivButton2 = ivButton2;
    this.llAgain = llAgain;
    this.llButton1 = llButton1;
    this.llButton2 = llButton2;
    this.llTestContent = llTestContent;
    this.llTestResult = llTestResult;
    this.tvConfirm = tvConfirm;
    this.tvData = tvData;
    this.tvData1 = tvData1;
    this.tvDataText = tvDataText;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAstigmatismTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAstigmatismTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only layout params; the view is attached by hand below, and attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_astigmatism_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAstigmatismTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed.
      id = R.id.ivButton1;
      ImageView ivButton1 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton1 == null) {
        break missingId;
      }

      id = R.id.ivButton2;
      ImageView ivButton2 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton2 == null) {
        break missingId;
      }

      id = R.id.llAgain;
      LinearLayout llAgain = ViewBindings.findChildViewById(rootView, id);
      if (llAgain == null) {
        break missingId;
      }

      id = R.id.llButton1;
      LinearLayout llButton1 = ViewBindings.findChildViewById(rootView, id);
      if (llButton1 == null) {
        break missingId;
      }

      id = R.id.llButton2;
      LinearLayout llButton2 = ViewBindings.findChildViewById(rootView, id);
      if (llButton2 == null) {
        break missingId;
      }

      // findViewById ignores visibility, so both the test panel and the result panel must exist in
      // the layout even if one starts hidden.
      id = R.id.llTestContent;
      LinearLayout llTestContent = ViewBindings.findChildViewById(rootView, id);
      if (llTestContent == null) {
        break missingId;
      }

      id = R.id.llTestResult;
      LinearLayout llTestResult = ViewBindings.findChildViewById(rootView, id);
      if (llTestResult == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvData1;
      TextView tvData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvData1 == null) {
        break missingId;
      }

      id = R.id.tvDataText;
      TextView tvDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityAstigmatismTestBinding((LinearLayout) rootView, ivButton1, ivButton2,
          llAgain, llButton1, llButton2, llTestContent, llTestResult, tvConfirm, tvData, tvData1,
          tvDataText, tvSubmit);
    }
    // Example: if llButton2 and tvSubmit are both missing, the message names llButton2, the
    // earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName above throws Resources.NotFoundException for an id unknown to the resources,
    // so this line is then never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
