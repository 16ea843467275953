/*
 * Holds typed references to the color blindness test layout's root and fourteen child views,
 * covering the test and result panels, a progress bar and the text views around them. Both inflate
 * overloads end in bind, which finds children in a fixed order and throws naming the first one
 * absent; a returned binding therefore has no null field.
 */
package com.dravetix.eye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duoduohuyan.weishi.R;

/**
 * Binds the color blindness test layout: the plate with its two options and the result panel.
 */
public final class ActivityColorBlindnessTestBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTestContent;

  @NonNull
  public final LinearLayout llTestResult;

  /**
   * Typed as ProgressBar, so the layout element with this id must be a ProgressBar or a subclass.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvOptionLeft;

  @NonNull
  public final TextView tvOptionRight;

  @NonNull
  public final TextView tvPossibility;

  @NonNull
  public final TextView tvQuestionNumber;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvResultText;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private so that only bind, after checking all fourteen views, can build an instance.
   */
  private ActivityColorBlindnessTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView ivData, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llTestContent, @NonNull LinearLayout llTestResult,
      @NonNull ProgressBar progressBar, @NonNull TextView tvOptionLeft,
      @NonNull TextView tvOptionRight, @NonNull TextView tvPossibility,
      @NonNull TextView tvQuestionNumber, @NonNull TextView tvRestart,
      @NonNull TextView tvResultText, @NonNull TextView tvScore, @NonNull TextView tvSkip) {
    // Only stores references; no listeners or state are set here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivData = ivData;
    this.llContainer = llContainer;
    this.llTestContent = llTestContent;
    this.llTestResult = llTestResult;
    this.progressBar = progressBar;
    this.tvOptionLeft = tvOptionLeft;
    this.tvOptionRight = tvOptionRight;
    this.tvPossibility = tvPossibility;
    this.tvQuestionNumber = tvQuestionNumber;
    this.tvRestart = tvRestart;
    this.tvResultText = tvResultText;
    this.tvScore = tvScore;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorBlindnessTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorBlindnessTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand below and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_color_blindness_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorBlindnessTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each find returns a generic View cast to the declared type, so an element with this id
      // that is not a TextView fails with ClassCastException, not the missing-view error.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivData;
      ImageView ivData = ViewBindings.findChildViewById(rootView, id);
      if (ivData == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llTestContent;
      LinearLayout llTestContent = ViewBindings.findChildViewById(rootView, id);
      if (llTestContent == null) {
        break missingId;
      }

      // findViewById ignores visibility, so the result panel must exist in the layout even when
      // hidden.
      id = R.id.llTestResult;
      LinearLayout llTestResult = ViewBindings.findChildViewById(rootView, id);
      if (llTestResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Left and right options are looked up separately, and either one missing on its own aborts
      // the bind.
      id = R.id.tvOptionLeft;
      TextView tvOptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLeft == null) {
        break missingId;
      }

      id = R.id.tvOptionRight;
      TextView tvOptionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionRight == null) {
        break missingId;
      }

      id = R.id.tvPossibility;
      TextView tvPossibility = ViewBindings.findChildViewById(rootView, id);
      if (tvPossibility == null) {
        break missingId;
      }

      id = R.id.tvQuestionNumber;
      TextView tvQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvResultText;
      TextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Checked last: if only tvSkip is missing, all thirteen earlier lookups run before the
      // error.
      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new ActivityColorBlindnessTestBinding((LinearLayout) rootView, btnBack, ivData,
          llContainer, llTestContent, llTestResult, progressBar, tvOptionLeft, tvOptionRight,
          tvPossibility, tvQuestionNumber, tvRestart, tvResultText, tvScore, tvSkip);
    }
    // Resolves the failing id to its package:id/name form; with btnBack missing, the next thirteen
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Because getResourceName runs first, an id unknown to the resources throws
    // Resources.NotFoundException instead of this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
