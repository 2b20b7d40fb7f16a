/*
 * Binds bottom_sheet_title, a ConstraintLayout holding a title TextView and a subtitle TextView.
 * inflate builds the tree and passes it to bind. bind requires both text views and names the first
 * absent one in a NullPointerException; otherwise it casts the root and builds the binding.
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

import com.galrotra.galrotra.R;

public final class BottomSheetTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final TextView bottomSheetTitleSubtitle;

  public BottomSheetTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomSheetTitle, @NonNull TextView bottomSheetTitleSubtitle) {
    this.rootView = rootView;
    this.bottomSheetTitle = bottomSheetTitle;
    this.bottomSheetTitleSubtitle = bottomSheetTitleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; attaching, if requested, is
    // done by addView so that bind searches the new item and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      // Checked only after the title is found, so a layout missing both views reports
      // bottom_sheet_title.
      id = R.id.bottom_sheet_title_subtitle;
      TextView bottomSheetTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitleSubtitle == null) {
        break missingId;
      }

      return new BottomSheetTitleBinding((ConstraintLayout) rootView, bottomSheetTitle,
          bottomSheetTitleSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
