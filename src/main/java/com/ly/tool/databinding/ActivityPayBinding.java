/*
 * Holds typed references to the views of R.layout.activity_pay, including a RecyclerView, several
 * LinearLayout rows and a header RelativeLayout. inflate builds the layout and hands the root to
 * bind, which looks up each of the ten required children in turn. If any child is absent, bind
 * throws a NullPointerException naming the first missing id, so a layout change that drops or
 * renames a view fails as soon as it is bound. The root is cast to LinearLayout, so the layout's
 * top element must be one.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * The layout's top-level view, the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LinearLayout llWxPay;

  /**
   * The list view; this binding only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Bound from the view with id R.id.top.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTitleCenter;

  /**
   * Typed as a plain View, so any widget class with id viewSpace satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  private ActivityPayBinding(@NonNull LinearLayout rootLayout, @NonNull EditText etUsername,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llAliPay, @NonNull LinearLayout llCard,
      @NonNull LinearLayout llReturn, @NonNull LinearLayout llWxPay,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvTitleCenter, @NonNull View viewSpace) {
    this.rootLayout = rootLayout;
    this.etUsername = etUsername;
    this.ivReturn = ivReturn;
    this.llAliPay = llAliPay;
    this.llCard = llCard;
    this.llReturn = llReturn;
    this.llWxPay = llWxPay;
    this.recycler = recycler;
    this.topLayout = topLayout;
    this.tvTitleCenter = tvTitleCenter;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only on request; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id
    int id;
    // Labeled block: a null lookup breaks out with id still set to the missing view, which the
    // code after the block turns into the error text.
    missingId: {
      // The username field uses the id R.id.et_username.
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivReturn;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llReturn;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The local is named top and is stored in the topLayout field.
      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new ActivityPayBinding((LinearLayout) rootView, etUsername, ivReturn, llAliPay, llCard,
          llReturn, llWxPay, recycler, top, tvTitleCenter, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without llCard fails here with a message ending in that id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
