/*
 * Maps the eye-protection fragment layout to typed references for its LinearLayout root and
 * twenty-four child views. These include five numbered button groups, each made of a LinearLayout,
 * an ImageView and a TextView, plus two platform SeekBars with their TextViews. inflate builds the
 * tree from R.layout.fragment_eye and passes the root to bind. bind must find every child before
 * the private constructor runs, and the constructor only copies references into final fields.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

public final class FragmentEyeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so its lookup below is inferred as LinearLayout. The generic lookup casts
   * at the assignment, and a view of another type under this id throws ClassCastException there
   * rather than returning null.
   */
  @NonNull
  public final LinearLayout eyeProtectionBackground;

  /**
   * ivButton1 through ivButton5 pair by number with llButton1 through llButton5 and tvButton1
   * through tvButton5. Each number is looked up separately, so one missing member of a group fails
   * the whole bind.
   */
  @NonNull
  public final ImageView ivButton1;

  @NonNull
  public final ImageView ivButton2;

  @NonNull
  public final ImageView ivButton3;

  @NonNull
  public final ImageView ivButton4;

  @NonNull
  public final ImageView ivButton5;

  @NonNull
  public final ImageView ivEyeProtection;

  @NonNull
  public final ImageView ivNightMode;

  @NonNull
  public final LinearLayout llButton1;

  @NonNull
  public final LinearLayout llButton2;

  @NonNull
  public final LinearLayout llButton3;

  @NonNull
  public final LinearLayout llButton4;

  @NonNull
  public final LinearLayout llButton5;

  @NonNull
  public final LinearLayout permissionSetting;

  /**
   * Plain android.widget.SeekBar, unlike the SeekBarView used in the color picker dialog. Code
   * written against one type does not carry over to the other.
   */
  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final SeekBar seekBarIntensity;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  @NonNull
  public final TextView tvButton3;

  @NonNull
  public final TextView tvButton4;

  @NonNull
  public final TextView tvButton5;

  @NonNull
  public final TextView tvEyeProtection;

  @NonNull
  public final TextView tvIntensity;

  /**
   * Private, so bind is the only path that creates an instance. Every argument has therefore
   * already been checked as non-null.
   */
  private FragmentEyeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eyeProtectionBackground, @NonNull ImageView ivButton1,
      @NonNull ImageView ivButton2, @NonNull ImageView ivButton3, @NonNull ImageView ivButton4,
      @NonNull ImageView ivButton5, @NonNull ImageView ivEyeProtection,
      @NonNull ImageView ivNightMode, @NonNull LinearLayout llButton1,
      @NonNull LinearLayout llButton2, @NonNull LinearLayout llButton3,
      @NonNull LinearLayout llButton4, @NonNull LinearLayout llButton5,
      @NonNull LinearLayout permissionSetting, @NonNull SeekBar seekBarBrightness,
      @NonNull SeekBar seekBarIntensity, @NonNull TextView tvBrightness,
      @NonNull TextView tvButton1, @NonNull TextView tvButton2, @NonNull TextView tvButton3,
      @NonNull TextView tvButton4, @NonNull TextView tvButton5, @NonNull TextView tvEyeProtection,
      @NonNull TextView tvIntensity) {
    this.rootView = rootView;
    this.eyeProtectionBackground = eyeProtectionBackground;
    this.ivButton1 = ivButton1;
    this.ivButton2 = ivButton2;
    this.ivButton3 = ivButton3;
    this.ivButton4 = ivButton4;
    this.ivButton5 = ivButton5;
    this.ivEyeProtection = ivEyeProtection;
    this.ivNightMode = ivNightMode;
    this.llButton1 = llButton1;
    this.llButton2 = llButton2;
    this.llButton3 = llButton3;
    this.llButton4 = llButton4;
    this.llButton5 = llButton5;
    this.permissionSetting = permissionSetting;
    this.seekBarBrightness = seekBarBrightness;
    this.seekBarIntensity = seekBarIntensity;
    this.tvBrightness = tvBrightness;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvButton3 = tvButton3;
    this.tvButton4 = tvButton4;
    this.tvButton5 = tvButton5;
    this.tvEyeProtection = tvEyeProtection;
    this.tvIntensity = tvIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEyeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached, so the caller must place getRoot() into a container,
    // for example when returning it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root. The parent,
    // when given, only supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_eye, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEyeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The twenty-four lookups run in alphabetical order of field name, and the first null stops
    // the search. For example, with both ivNightMode and tvIntensity absent, id ends as
    // R.id.ivNightMode and the exception names only that view. After restoring it, the next bind
    // would report tvIntensity.
    missingId: {
      id = R.id.eyeProtectionBackground;
      LinearLayout eyeProtectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectionBackground == null) {
        break missingId;
      }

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

      id = R.id.ivButton3;
      ImageView ivButton3 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton3 == null) {
        break missingId;
      }

      id = R.id.ivButton4;
      ImageView ivButton4 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton4 == null) {
        break missingId;
      }

      id = R.id.ivButton5;
      ImageView ivButton5 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton5 == null) {
        break missingId;
      }

      id = R.id.ivEyeProtection;
      ImageView ivEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeProtection == null) {
        break missingId;
      }

      id = R.id.ivNightMode;
      ImageView ivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivNightMode == null) {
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

      id = R.id.llButton5;
      LinearLayout llButton5 = ViewBindings.findChildViewById(rootView, id);
      if (llButton5 == null) {
        break missingId;
      }

      id = R.id.permissionSetting;
      LinearLayout permissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (permissionSetting == null) {
        break missingId;
      }

      // Brightness and intensity each have a SeekBar and a separate TextView found by their own
      // ids. Both halves must exist for bind to succeed.
      id = R.id.seekBarBrightness;
      SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.seekBarIntensity;
      SeekBar seekBarIntensity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIntensity == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvButton1;
      TextView tvButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tvButton2;
      TextView tvButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tvButton3;
      TextView tvButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton3 == null) {
        break missingId;
      }

      id = R.id.tvButton4;
      TextView tvButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton4 == null) {
        break missingId;
      }

      id = R.id.tvButton5;
      TextView tvButton5 = ViewBindings.findChildViewById(rootView, id);
      if (tvButton5 == null) {
        break missingId;
      }

      id = R.id.tvEyeProtection;
      TextView tvEyeProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeProtection == null) {
        break missingId;
      }

      id = R.id.tvIntensity;
      TextView tvIntensity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntensity == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as five ImageViews and seven
      // TextViews. Swapping two of the same type still compiles but binds the wrong views, so this
      // order must match the constructor's parameter list exactly.
      return new FragmentEyeBinding((LinearLayout) rootView, eyeProtectionBackground, ivButton1,
          ivButton2, ivButton3, ivButton4, ivButton5, ivEyeProtection, ivNightMode, llButton1,
          llButton2, llButton3, llButton4, llButton5, permissionSetting, seekBarBrightness,
          seekBarIntensity, tvBrightness, tvButton1, tvButton2, tvButton3, tvButton4, tvButton5,
          tvEyeProtection, tvIntensity);
    }
    // Converts the last id tried into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
