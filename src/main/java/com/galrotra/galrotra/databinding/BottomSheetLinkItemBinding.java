/*
 * Wraps the bottom_sheet_link_item layout so callers reach its heading text and icon through typed
 * fields instead of repeated id lookups. inflate builds the view tree from the layout and hands
 * the root to bind. bind checks that both child views exist, casts the root to ConstraintLayout
 * and stores all three references. Code that already holds an inflated root can call bind
 * directly.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * The constructor is public and stores whatever it is given without checks; only bind verifies
 * that each view was found.
 */
public final class BottomSheetLinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView quickStatHeading;

  @NonNull
  public final ImageView quickStatIcon;

  public BottomSheetLinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView quickStatHeading, @NonNull ImageView quickStatIcon) {
    this.rootView = rootView;
    this.quickStatHeading = quickStatHeading;
    this.quickStatIcon = quickStatIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and the inflated root itself
    // is returned, so bind searches the new item and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLinkItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.quick_stat_heading;
      TextView quickStatHeading = ViewBindings.findChildViewById(rootView, id);
      if (quickStatHeading == null) {
        break missingId;
      }

      id = R.id.quick_stat_icon;
      ImageView quickStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickStatIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new BottomSheetLinkItemBinding((ConstraintLayout) rootView, quickStatHeading,
          quickStatIcon);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message ends
    // in id/quick_stat_icon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
