/*
 * Binds the bottom_sheet_notes_item layout, which has a title TextView, a TextInputLayout box and
 * a TextInputEditText. inflate creates the tree and passes its root to bind. bind looks the three
 * children up in a fixed order, fails on the first absent one and otherwise builds the binding.
 * The root ConstraintLayout is exposed twice, as rootView and as notesItemRoot, and both point to
 * the same object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrotra.galrotra.R;

public final class BottomSheetNotesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bottomSheetNotesBox;

  @NonNull
  public final TextInputEditText bottomSheetNotesBoxEditText;

  @NonNull
  public final TextView bottomSheetNotesTitle;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from a child lookup,
   * so it can never fail the missing-view check.
   */
  @NonNull
  public final ConstraintLayout notesItemRoot;

  public BottomSheetNotesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bottomSheetNotesBox,
      @NonNull TextInputEditText bottomSheetNotesBoxEditText,
      @NonNull TextView bottomSheetNotesTitle, @NonNull ConstraintLayout notesItemRoot) {
    this.rootView = rootView;
    this.bottomSheetNotesBox = bottomSheetNotesBox;
    this.bottomSheetNotesBoxEditText = bottomSheetNotesBoxEditText;
    this.bottomSheetNotesTitle = bottomSheetNotesTitle;
    this.notesItemRoot = notesItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; a true attachToParent adds the view explicitly
    // afterwards, and the returned binding covers the new root either way.
    View root = inflater.inflate(R.layout.bottom_sheet_notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNotesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id appears in the error when several views are absent: the
      // box is reported before the edit text and the title.
      id = R.id.bottom_sheet_notes_box;
      TextInputLayout bottomSheetNotesBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotesBox == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_notes_box_edit_text;
      TextInputEditText bottomSheetNotesBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotesBoxEditText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_notes_title;
      TextView bottomSheetNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotesTitle == null) {
        break missingId;
      }

      // This cast and the one below throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout notesItemRoot = (ConstraintLayout) rootView;

      return new BottomSheetNotesItemBinding((ConstraintLayout) rootView, bottomSheetNotesBox,
          bottomSheetNotesBoxEditText, bottomSheetNotesTitle, notesItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
