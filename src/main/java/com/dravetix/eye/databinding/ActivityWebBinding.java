/*
 * Gives typed access to the two LinearLayout children of the activity_web layout, adLayout and
 * llWebView, under a LinearLayout root. Callers get an instance from inflate, which inflates
 * detached and can add the root to a parent, or from bind on an existing tree; bind either finds
 * both children or throws.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

/**
 * Binds the web screen layout: the ad container and the container the web view is added to.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout llWebView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull LinearLayout llWebView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.llWebView = llWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.adLayout;
      // The inferred type is LinearLayout, so a view with this id of another class fails with
      // ClassCastException on this assignment, not with the missing-view error.
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.llWebView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      return new ActivityWebBinding((LinearLayout) rootView, adLayout, llWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
