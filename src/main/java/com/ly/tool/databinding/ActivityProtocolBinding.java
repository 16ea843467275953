/*
 * Binds R.layout.activity_protocol, whose LinearLayout root holds one required
 * LollipopFixedWebView. inflate builds the layout and then bind finds the web view; if it is
 * absent, bind throws with the resource name of its id.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;
import com.ly.tool.view.LollipopFixedWebView;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  private ActivityProtocolBinding(@NonNull LinearLayout rootLayout,
      @NonNull LollipopFixedWebView webView) {
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Only one view is required, so there is a direct throw instead of a labeled block.
    int id = R.id.webView;
    LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityProtocolBinding((LinearLayout) rootView, webView);
  }
}
