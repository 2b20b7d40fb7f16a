/*
 * Binds a FrameLayout that holds one title text view, found by the id detail_info_item_title.
 * inflate creates the layout and passes it to bind. bind returns the binding, or throws a
 * NullPointerException naming that id when the view is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class OfflineMapDetailHelpTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView detailInfoItemTitle;

  public OfflineMapDetailHelpTitleBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView detailInfoItemTitle) {
    this.rootView = rootView;
    this.detailInfoItemTitle = detailInfoItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapDetailHelpTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attaching happens only in the next step,
    // and only when the flag is true.
    View root = inflater.inflate(R.layout.offline_map_detail_help_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapDetailHelpTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    missingId: {
      // The single lookup, so this id is the one any failure reports; a view with this id but a
      // class other than MaterialTextView throws ClassCastException instead.
      id = R.id.detail_info_item_title;
      MaterialTextView detailInfoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoItemTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new OfflineMapDetailHelpTitleBinding((FrameLayout) rootView, detailInfoItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
