/*
 * Holds typed references to the views of R.layout.custom_date_picker: five DatePickerView columns
 * and eight TextViews under a LinearLayout root. inflate builds the layout and passes the root to
 * bind, which looks up all thirteen children in a fixed order. If one is absent, bind throws a
 * NullPointerException naming the first missing id. Each reference is final and set once in the
 * private constructor, which is reached only from bind, so a returned binding always has every
 * field non-null.
 */
package com.ly.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly.tool.R;
import com.ly.tool.view.DatePickerView;

public final class CustomDatePickerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final DatePickerView dayPv;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final DatePickerView hourPv;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final DatePickerView minutePv;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final DatePickerView monthPv;

  @NonNull
  public final TextView monthText;

  /**
   * Bound from the view with id R.id.tv_cancle.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DatePickerView yearPv;

  @NonNull
  public final TextView yearText;

  private CustomDatePickerBinding(@NonNull LinearLayout rootLayout, @NonNull DatePickerView dayPv,
      @NonNull TextView dayText, @NonNull DatePickerView hourPv, @NonNull TextView hourText,
      @NonNull DatePickerView minutePv, @NonNull TextView minuteText,
      @NonNull DatePickerView monthPv, @NonNull TextView monthText, @NonNull TextView tvCancel,
      @NonNull TextView tvSelect, @NonNull TextView tvTitle, @NonNull DatePickerView yearPv,
      @NonNull TextView yearText) {
    this.rootLayout = rootLayout;
    this.dayPv = dayPv;
    this.dayText = dayText;
    this.hourPv = hourPv;
    this.hourText = hourText;
    this.minutePv = minutePv;
    this.minuteText = minuteText;
    this.monthPv = monthPv;
    this.monthText = monthText;
    this.tvCancel = tvCancel;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
    this.yearPv = yearPv;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only on request; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id
    int id;
    // Labeled block: a null lookup breaks out with id still set to that view. For example, if
    // hour_text is missing, the lookups for minute_pv and the views after it never run, and the
    // error names R.id.hour_text.
    missingId: {
      id = R.id.day_pv;
      DatePickerView dayPv = ViewBindings.findChildViewById(rootView, id);
      if (dayPv == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hour_pv;
      DatePickerView hourPv = ViewBindings.findChildViewById(rootView, id);
      if (hourPv == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.minute_pv;
      DatePickerView minutePv = ViewBindings.findChildViewById(rootView, id);
      if (minutePv == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.month_pv;
      DatePickerView monthPv = ViewBindings.findChildViewById(rootView, id);
      if (monthPv == null) {
        break missingId;
      }

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // The id here is R.id.tv_cancle, and the found view is stored as tvCancel.
      id = R.id.tv_cancle;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year_pv;
      DatePickerView yearPv = ViewBindings.findChildViewById(rootView, id);
      if (yearPv == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast to LinearLayout, so the
      // layout's top element must be one.
      return new CustomDatePickerBinding((LinearLayout) rootView, dayPv, dayText, hourPv, hourText,
          minutePv, minuteText, monthPv, monthText, tvCancel, tvSelect, tvTitle, yearPv, yearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the prefix with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
