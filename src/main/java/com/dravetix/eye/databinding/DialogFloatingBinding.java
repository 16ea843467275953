/*
 * Wraps the floating dialog layout, whose exposed view is its own root. inflate creates the view
 * from R.layout.dialog_floating and hands it to bind, which looks up no children.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.duoduohuyan.weishi.R;

public final class DialogFloatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private DialogFloatingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatingBinding bind(@NonNull View rootView) {
    // This is the only guard on rootView, since no child lookup runs before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layout and the root field end up as the same object. A root that is not a LinearLayout
    // throws ClassCastException.
    LinearLayout layout = (LinearLayout) rootView;

    return new DialogFloatingBinding((LinearLayout) rootView, layout);
  }
}
