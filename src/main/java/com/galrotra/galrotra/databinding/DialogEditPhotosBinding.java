/*
 * Binds the dialog_edit_photos layout: a title, a RecyclerView, two MaterialButtons in a nested
 * ConstraintLayout container with a divider, and four Guidelines. inflate produces the tree and
 * hands it to bind. bind resolves all ten children in alphabetical id order and throws a
 * NullPointerException naming the first missing one, so a partly matching layout never yields an
 * instance. The root is cast to ConstraintLayout only at the constructor call, after every lookup
 * has passed.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galrotra.galrotra.R;

public final class DialogEditPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four Guidelines are required children like any other, so a layout lacking one fails bind
   * just as a missing button would.
   */
  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The buttons inside this nested container are still found, because findChildViewById searches
   * the whole subtree under rootView, not just its direct children.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final View buttonContainerDivider;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final MaterialButton selectAllToggle;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The constructor keeps each reference unchecked; ordering of the parameters matches the
   * alphabetical field order used by bind.
   */
  public DialogEditPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout buttonContainer,
      @NonNull View buttonContainerDivider, @NonNull MaterialButton deleteButton,
      @NonNull TextView dialogTitle, @NonNull Guideline endGuideline,
      @NonNull RecyclerView photosRecyclerView, @NonNull MaterialButton selectAllToggle,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.buttonContainer = buttonContainer;
    this.buttonContainerDivider = buttonContainerDivider;
    this.deleteButton = deleteButton;
    this.dialogTitle = dialogTitle;
    this.endGuideline = endGuideline;
    this.photosRecyclerView = photosRecyclerView;
    this.selectAllToggle = selectAllToggle;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params during inflation. Attaching is left to the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // With ten lookups in sequence, a missing top_guideline is detected only after the other nine
    // have been found.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_container_divider;
      View buttonContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerDivider == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_all_toggle;
      MaterialButton selectAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (selectAllToggle == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-ConstraintLayout root holding all ten children
      // throws ClassCastException at this point.
      return new DialogEditPhotosBinding((ConstraintLayout) rootView, bottomGuideline,
          buttonContainer, buttonContainerDivider, deleteButton, dialogTitle, endGuideline,
          photosRecyclerView, selectAllToggle, startGuideline, topGuideline);
    }
    // For example, a layout without the toggle button reports "<package>:id/select_all_toggle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
