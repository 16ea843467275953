/*
 * Maps the color picker dialog layout to typed references for its LinearLayout root and eight
 * child views. inflate builds the view tree from R.layout.dialog_color_picker and passes the root
 * to bind. bind finds every child by id before the private constructor runs, so a binding object
 * exists only when all eight views were found. Callers that already hold a view inflated from that
 * layout can call bind directly.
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
import com.dravetix.eye.view.ColorBarView;
import com.dravetix.eye.view.SeekBarView;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * Held as the concrete LinearLayout so getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorBarView colorBarView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SeekBarView seekBarIntensity;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final TextView tvSecondary;

  @NonNull
  public final View viewSpace;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ColorBarView colorBarView, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull SeekBarView seekBarIntensity, @NonNull TextView tvAppName,
      @NonNull TextView tvPrimary, @NonNull TextView tvSecondary, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.colorBarView = colorBarView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.seekBarIntensity = seekBarIntensity;
    this.tvAppName = tvAppName;
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachToRoot is always false. This lets the root's layout_
    // attributes be resolved against the parent's layout params. The return value is still the
    // layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in alphabetical order of field name, so that order decides which id is reported
    // when several are absent. For example, if colorBarView and ivClose are found but ivIcon is
    // not, id ends as R.id.ivIcon and seekBarIntensity onward are never searched.
    missingId: {
      id = R.id.colorBarView;
      ColorBarView colorBarView = ViewBindings.findChildViewById(rootView, id);
      if (colorBarView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.seekBarIntensity;
      SeekBarView seekBarIntensity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIntensity == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvPrimary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      id = R.id.tvSecondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. Any other root type
      // throws ClassCastException here.
      return new DialogColorPickerBinding((LinearLayout) rootView, colorBarView, ivClose, ivIcon,
          seekBarIntensity, tvAppName, tvPrimary, tvSecondary, viewSpace);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
