/*
 * Binds the editable title layout, a ConstraintLayout holding a Material text input field and a
 * label, so callers can read or set the title through typed fields. inflate builds the tree and
 * passes it to bind, which checks that both children exist before the private constructor stores
 * them.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.galrotra.galrotra.R;

public final class EditableTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editableTitleEditText;

  @NonNull
  public final TextView editableTitleLabel;

  private EditableTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editableTitleEditText, @NonNull TextView editableTitleLabel) {
    this.rootView = rootView;
    this.editableTitleEditText = editableTitleEditText;
    this.editableTitleLabel = editableTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditableTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root joins the parent below only
    // when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.editable_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditableTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is looked up before the label, so if both are absent the error names
      // editable_title_edit_text.
      id = R.id.editable_title_edit_text;
      TextInputEditText editableTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (editableTitleEditText == null) {
        break missingId;
      }
      id = R.id.editable_title_label;
      TextView editableTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (editableTitleLabel == null) {
        break missingId;
      }
      return new EditableTitleLayoutBinding((ConstraintLayout) rootView, editableTitleEditText, editableTitleLabel);
    }
    // Reached only through a break, when id still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
