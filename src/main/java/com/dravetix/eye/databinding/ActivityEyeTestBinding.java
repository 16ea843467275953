/*
 * Holds typed references to the eye test menu's root and three children, all declared as TextView.
 * Both inflate overloads end in bind, which checks the three ids in order and throws naming the
 * first one absent, so a returned binding has no null field.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

/**
 * Binds the eye test menu layout with its three test buttons.
 */
public final class ActivityEyeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAstigmatism;

  @NonNull
  public final TextView btnColorBlindness;

  @NonNull
  public final TextView btnEyesight;

  private ActivityEyeTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAstigmatism,
      @NonNull TextView btnColorBlindness, @NonNull TextView btnEyesight) {
    this.rootView = rootView;
    this.btnAstigmatism = btnAstigmatism;
    this.btnColorBlindness = btnColorBlindness;
    this.btnEyesight = btnEyesight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_eye_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyeTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnAstigmatism;
      // The found view is cast to TextView, so a view with this id of another type fails with
      // ClassCastException.
      TextView btnAstigmatism = ViewBindings.findChildViewById(rootView, id);
      if (btnAstigmatism == null) {
        break missingId;
      }

      id = R.id.btnColorBlindness;
      TextView btnColorBlindness = ViewBindings.findChildViewById(rootView, id);
      if (btnColorBlindness == null) {
        break missingId;
      }

      id = R.id.btnEyesight;
      TextView btnEyesight = ViewBindings.findChildViewById(rootView, id);
      if (btnEyesight == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEyeTestBinding((LinearLayout) rootView, btnAstigmatism, btnColorBlindness,
          btnEyesight);
    }
    // Example: with btnColorBlindness and btnEyesight both absent, the message names
    // btnColorBlindness, checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
