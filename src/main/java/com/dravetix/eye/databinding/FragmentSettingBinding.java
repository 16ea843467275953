/*
 * Maps the fragment_setting layout onto sixteen typed fields under a LinearLayout root: TextViews
 * for the two buttons, the login tip, membership status and username, an ImageView for membership,
 * two plain Views l1 and l6, and RelativeLayout rows for about, feedback, float window, login,
 * privacy policy, share, update and user agreement. inflate inflates detached, adds the root to a
 * parent when asked, and hands it to bind. bind looks the sixteen ids up one after another and
 * either passes them all to the private constructor or throws for the first absent one, so no
 * field is ever null.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

/**
 * Binds the settings fragment layout: the account header, setting rows and account buttons.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnOut;

  @NonNull
  public final ImageView ivMembership;

  @NonNull
  public final View l1;

  @NonNull
  public final View l6;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlFloatWindow;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlShareApp;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView tvMembershipStatus;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so every instance comes from bind after all sixteen lookups succeeded; it stores the
   * references without further checks.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView btnOut, @NonNull ImageView ivMembership, @NonNull View l1, @NonNull View l6,
      @NonNull TextView loginTip, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlFloatWindow,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlShareApp, @NonNull RelativeLayout rlUpdate,
      @NonNull RelativeLayout rlUserAgreement, @NonNull TextView tvMembershipStatus,
      @NonNull TextView tvUsername) {
    // Each reference is stored as found; the binding holds no other state and never refreshes
    // them, so it belongs to the one view tree passed to bind.
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnOut = btnOut;
    this.ivMembership = ivMembership;
    this.l1 = l1;
    this.l6 = l6;
    this.loginTip = loginTip;
    this.rlAbout = rlAbout;
    this.rlFeedback = rlFeedback;
    this.rlFloatWindow = rlFloatWindow;
    this.rlLogin = rlLogin;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlShareApp = rlShareApp;
    this.rlUpdate = rlUpdate;
    this.rlUserAgreement = rlUserAgreement;
    this.tvMembershipStatus = tvMembershipStatus;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent; the inflater itself was told not to attach, so
      // this is the only place the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnOut;
      TextView btnOut = ViewBindings.findChildViewById(rootView, id);
      if (btnOut == null) {
        break missingId;
      }

      id = R.id.ivMembership;
      ImageView ivMembership = ViewBindings.findChildViewById(rootView, id);
      if (ivMembership == null) {
        break missingId;
      }

      id = R.id.l1;
      // Because the target type is View, this lookup can fail only by absence, never by a class
      // mismatch.
      View l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l6;
      View l6 = ViewBindings.findChildViewById(rootView, id);
      if (l6 == null) {
        break missingId;
      }

      id = R.id.loginTip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      // Lookups run in declaration order, which decides the reported id: with both rlAbout and
      // tvUsername missing, the exception names rlAbout.
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rlFloatWindow;
      RelativeLayout rlFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (rlFloatWindow == null) {
        break missingId;
      }

      id = R.id.rlLogin;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlShareApp;
      RelativeLayout rlShareApp = ViewBindings.findChildViewById(rootView, id);
      if (rlShareApp == null) {
        break missingId;
      }

      id = R.id.rlUpdate;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rlUserAgreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvMembershipStatus;
      TextView tvMembershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipStatus == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached after all sixteen lookups; the root cast to LinearLayout is the one check left and
      // throws ClassCastException for any other root class.
      return new FragmentSettingBinding((LinearLayout) rootView, btnLogout, btnOut, ivMembership,
          l1, l6, loginTip, rlAbout, rlFeedback, rlFloatWindow, rlLogin, rlPrivacyPolicy,
          rlShareApp, rlUpdate, rlUserAgreement, tvMembershipStatus, tvUsername);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
