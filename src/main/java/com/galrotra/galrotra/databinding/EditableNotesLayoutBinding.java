/*
 * Holds typed references to the views of the editable notes layout, rooted in a ConstraintLayout.
 * inflate builds the view tree and can attach it to a parent; bind finds each required child by ID
 * and throws a NullPointerException naming the first one missing.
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

public final class EditableNotesLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editableNotesEditText;

  @NonNull
  public final TextInputLayout editableNotesHolder;

  @NonNull
  public final ConstraintLayout editableNotesItemRoot;

  @NonNull
  public final TextView editableNotesTitle;

  public EditableNotesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editableNotesEditText,
      @NonNull TextInputLayout editableNotesHolder,
      @NonNull ConstraintLayout editableNotesItemRoot, @NonNull TextView editableNotesTitle) {
    this.rootView = rootView;
    this.editableNotesEditText = editableNotesEditText;
    this.editableNotesHolder = editableNotesHolder;
    this.editableNotesItemRoot = editableNotesItemRoot;
    this.editableNotesTitle = editableNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and then delegates to bind, so both entry points apply the same lookup
   * checks.
   */
  @NonNull
  public static EditableNotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root layout parameters be resolved against that parent,
    // while false keeps the inflater from attaching it. Attachment then happens only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.editable_notes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableNotesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editable_notes_edit_text;
      TextInputEditText editableNotesEditText = ViewBindings.findChildViewById(rootView, id);
      if (editableNotesEditText == null) {
        break missingId;
      }

      id = R.id.editable_notes_holder;
      TextInputLayout editableNotesHolder = ViewBindings.findChildViewById(rootView, id);
      if (editableNotesHolder == null) {
        break missingId;
      }

      // The root itself stands in for editableNotesItemRoot, so it is cast rather than looked up;
      // this field and rootView point to the same object.
      ConstraintLayout editableNotesItemRoot = (ConstraintLayout) rootView;

      id = R.id.editable_notes_title;
      TextView editableNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (editableNotesTitle == null) {
        break missingId;
      }

      return new EditableNotesLayoutBinding((ConstraintLayout) rootView, editableNotesEditText,
          editableNotesHolder, editableNotesItemRoot, editableNotesTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
