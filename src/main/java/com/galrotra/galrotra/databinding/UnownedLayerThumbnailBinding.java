/*
 * Builds a holder for a FrameLayout-rooted layout with five required children: an ImageView, a
 * LinearLayout, a TextView, a ShapeableImageView and a ProgressBar. inflate produces the tree from
 * R.layout.unowned_layer_thumbnail and passes it to bind. bind resolves every child by id before
 * creating the holder, so a caller gets either all five references or an exception. The references
 * are final, so any change is made on the views themselves.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

public final class UnownedLayerThumbnailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView unownedLayerFrame;

  @NonNull
  public final LinearLayout unownedLayerSelectionIndicator;

  @NonNull
  public final TextView unownedLayerSelectionIndicatorText;

  @NonNull
  public final ShapeableImageView unownedLayerThumbnail;

  @NonNull
  public final ProgressBar unownedLayerThumbnailLoading;

  /**
   * Stores the references as given with no checks; bind is the path that verifies each one exists.
   */
  public UnownedLayerThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView unownedLayerFrame,
      @NonNull LinearLayout unownedLayerSelectionIndicator,
      @NonNull TextView unownedLayerSelectionIndicatorText,
      @NonNull ShapeableImageView unownedLayerThumbnail,
      @NonNull ProgressBar unownedLayerThumbnailLoading) {
    this.rootView = rootView;
    this.unownedLayerFrame = unownedLayerFrame;
    this.unownedLayerSelectionIndicator = unownedLayerSelectionIndicator;
    this.unownedLayerSelectionIndicatorText = unownedLayerSelectionIndicatorText;
    this.unownedLayerThumbnail = unownedLayerThumbnail;
    this.unownedLayerThumbnailLoading = unownedLayerThumbnailLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnownedLayerThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.unowned_layer_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnownedLayerThumbnailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go in field order. The first null breaks out with id still set to that view, so the
    // exception names only the first absent id even if several are missing.
    missingId: {
      id = R.id.unowned_layer_frame;
      ImageView unownedLayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (unownedLayerFrame == null) {
        break missingId;
      }

      id = R.id.unowned_layer_selection_indicator;
      LinearLayout unownedLayerSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unownedLayerSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.unowned_layer_selection_indicator_text;
      TextView unownedLayerSelectionIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (unownedLayerSelectionIndicatorText == null) {
        break missingId;
      }

      id = R.id.unowned_layer_thumbnail;
      // The ShapeableImageView type means the view with id unowned_layer_thumbnail must be that
      // Material class. A plain ImageView there raises ClassCastException at this assignment
      // rather than returning null.
      ShapeableImageView unownedLayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (unownedLayerThumbnail == null) {
        break missingId;
      }

      id = R.id.unowned_layer_thumbnail_loading;
      ProgressBar unownedLayerThumbnailLoading = ViewBindings.findChildViewById(rootView, id);
      if (unownedLayerThumbnailLoading == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new UnownedLayerThumbnailBinding((FrameLayout) rootView, unownedLayerFrame,
          unownedLayerSelectionIndicator, unownedLayerSelectionIndicatorText,
          unownedLayerThumbnail, unownedLayerThumbnailLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
