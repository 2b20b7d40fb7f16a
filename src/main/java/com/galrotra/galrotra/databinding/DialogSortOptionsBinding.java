/*
 * Binds the dialog_sort_options layout: a MaterialTextView title, a divider View, a RecyclerView
 * and two Guidelines on a ConstraintLayout root. inflate creates the tree and calls bind. bind
 * checks the five children in order and either builds the binding or throws a NullPointerException
 * naming the first missing id. The RecyclerView comes back without an adapter or layout manager,
 * so the caller sets them up.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class DialogSortOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView, while the edit-photos binding reads the same dialog_title id as a
   * TextView. A view of another class at this id fails with ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final RecyclerView sortOptionsRecycler;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View titleDivider;

  public DialogSortOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dialogTitle, @NonNull Guideline endGuideline,
      @NonNull RecyclerView sortOptionsRecycler, @NonNull Guideline startGuideline,
      @NonNull View titleDivider) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.endGuideline = endGuideline;
    this.sortOptionsRecycler = sortOptionsRecycler;
    this.startGuideline = startGuideline;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because it is dereferenced by addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_sort_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order is alphabetical by id name. If several views are missing, only the first one,
    // starting from dialog_title, is reported.
    missingId: {
      id = R.id.dialog_title;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.sort_options_recycler;
      RecyclerView sortOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast only after the five lookups. A root of another ViewGroup class with all
      // the children present throws ClassCastException here.
      return new DialogSortOptionsBinding((ConstraintLayout) rootView, dialogTitle, endGuideline,
          sortOptionsRecycler, startGuideline, titleDivider);
    }
    // For example, a layout without the divider reports "<package>:id/title_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
