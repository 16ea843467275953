/*
 * Maps the home fragment layout to typed references for its LinearLayout root and nine child
 * views. These are four numbered LinearLayouts, a permission-setting LinearLayout and four
 * TextViews. inflate builds the tree from R.layout.fragment_home and passes the root to bind. bind
 * must find all nine children before the private constructor stores them in final fields.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Home exposes four numbered LinearLayouts, llButton1 to llButton4, and no numbered icons or
   * labels. Its groups do not line up one-to-one with the five in the eye fragment binding.
   */
  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final LinearLayout llButton2;

  @NonNull
  public final LinearLayout llButton3;

  @NonNull
  public final LinearLayout llButton4;

  @NonNull
  public final LinearLayout permissionSetting;

  @NonNull
  public final TextView tvBrightness;

  /**
   * tvBrightnessTip is a separate id from tvBrightness, and each must be present on its own for
   * bind to succeed.
   */
  @NonNull
  public final TextView tvBrightnessTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEyeProtectionMode;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llButton1,
      @NonNull LinearLayout llButton2, @NonNull LinearLayout llButton3,
      @NonNull LinearLayout llButton4, @NonNull LinearLayout permissionSetting,
      @NonNull TextView tvBrightness, @NonNull TextView tvBrightnessTip, @NonNull TextView tvDate,
      @NonNull TextView tvEyeProtectionMode) {
    this.rootView = rootView;
    this.llButton1 = llButton1;
    this.llButton2 = llButton2;
    this.llButton3 = llButton3;
    this.llButton4 = llButton4;
    this.permissionSetting = permissionSetting;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTip = tvBrightnessTip;
    this.tvDate = tvDate;
    this.tvEyeProtectionMode = tvEyeProtectionMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound. A given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups go in alphabetical order of field name. If tvDate is the only absent view, the five
    // LinearLayouts, tvBrightness and tvBrightnessTip are found first, id ends as R.id.tvDate, and
    // tvEyeProtectionMode is never searched.
    missingId: {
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

      id = R.id.llButton3;
      LinearLayout llButton3 = ViewBindings.findChildViewById(rootView, id);
      if (llButton3 == null) {
        break missingId;
      }

      id = R.id.llButton4;
      LinearLayout llButton4 = ViewBindings.findChildViewById(rootView, id);
      if (llButton4 == null) {
        break missingId;
      }

      id = R.id.permissionSetting;
      LinearLayout permissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (permissionSetting == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvBrightnessTip;
      TextView tvBrightnessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTip == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEyeProtectionMode;
      TextView tvEyeProtectionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeProtectionMode == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. Argument order must
      // follow the constructor, since all nine children are LinearLayout or TextView and a swap
      // would still compile.
      return new FragmentHomeBinding((LinearLayout) rootView, llButton1, llButton2, llButton3,
          llButton4, permissionSetting, tvBrightness, tvBrightnessTip, tvDate, tvEyeProtectionMode);
    }
    // Turns the failing id into its resource name so the thrown message names the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
