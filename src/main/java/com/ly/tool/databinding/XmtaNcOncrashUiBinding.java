/*
 * Holds typed references to the crash screen's image and its close, more-info and restart buttons
 * under a RelativeLayout root. Both inflate paths end in bind, which looks up each child id in
 * turn and throws with the resource name of the first one that is absent. The holder is built only
 * when all four views exist.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;

public final class XmtaNcOncrashUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView crashImage;

  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final Button restartButton;

  private XmtaNcOncrashUiBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView crashImage, @NonNull Button moreInfoButton,
      @NonNull Button restartButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.crashImage = crashImage;
    this.moreInfoButton = moreInfoButton;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmtaNcOncrashUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmtaNcOncrashUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when requested, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.xmta_nc_oncrash_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmtaNcOncrashUiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the first missing view. The
    // checks run in the order close, image, more info, restart.
    missingId: {
      id = R.id.nc_crash_close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nc_crash_image;
      ImageView crashImage = ViewBindings.findChildViewById(rootView, id);
      if (crashImage == null) {
        break missingId;
      }

      id = R.id.nc_crash_more_info_button;
      Button moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.nc_crash_restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. None of the lookups
      // above checks this.
      return new XmtaNcOncrashUiBinding((RelativeLayout) rootView, closeButton, crashImage,
          moreInfoButton, restartButton);
    }
    // getResourceName converts the id into a readable name, so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
