/*
 * Binds a FrameLayout root holding a frame image, a selection indicator with a checkmark and text,
 * a shaped thumbnail image and a loading spinner. inflate creates the view tree and passes its
 * root to bind. bind resolves six children in a fixed order inside one labeled block. It either
 * returns a fully populated binding or throws, naming the first child it could not find, so
 * callers of bind never get a binding with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galrotra.galrotra.R;

public final class OwnedLayerThumbnailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ownedLayerFrame;

  @NonNull
  public final LinearLayout ownedLayerSelectionIndicator;

  @NonNull
  public final ImageView ownedLayerSelectionIndicatorCheckmark;

  @NonNull
  public final TextView ownedLayerSelectionIndicatorText;

  @NonNull
  public final ShapeableImageView ownedLayerThumbnail;

  @NonNull
  public final ProgressBar ownedLayerThumbnailLoading;

  public OwnedLayerThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ownedLayerFrame,
      @NonNull LinearLayout ownedLayerSelectionIndicator,
      @NonNull ImageView ownedLayerSelectionIndicatorCheckmark,
      @NonNull TextView ownedLayerSelectionIndicatorText,
      @NonNull ShapeableImageView ownedLayerThumbnail,
      @NonNull ProgressBar ownedLayerThumbnailLoading) {
    this.rootView = rootView;
    this.ownedLayerFrame = ownedLayerFrame;
    this.ownedLayerSelectionIndicator = ownedLayerSelectionIndicator;
    this.ownedLayerSelectionIndicatorCheckmark = ownedLayerSelectionIndicatorCheckmark;
    this.ownedLayerSelectionIndicatorText = ownedLayerSelectionIndicatorText;
    this.ownedLayerThumbnail = ownedLayerThumbnail;
    this.ownedLayerThumbnailLoading = ownedLayerThumbnailLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnedLayerThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes the inflater apply the parent's layout params to the
    // root, yet return the root rather than the parent, so bind receives the FrameLayout.
    View root = inflater.inflate(R.layout.owned_layer_thumbnail, parent, false);
    // The view is added before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnedLayerThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // resource id that failed; the return inside is reached only when all six lookups succeed.
    missingId: {
      id = R.id.owned_layer_frame;
      ImageView ownedLayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (ownedLayerFrame == null) {
        break missingId;
      }

      id = R.id.owned_layer_selection_indicator;
      LinearLayout ownedLayerSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      // Example: if the frame is found but owned_layer_selection_indicator is missing, id was just
      // set to the indicator's id, so the message names it and the later views are never checked.
      if (ownedLayerSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.owned_layer_selection_indicator_checkmark;
      ImageView ownedLayerSelectionIndicatorCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ownedLayerSelectionIndicatorCheckmark == null) {
        break missingId;
      }

      id = R.id.owned_layer_selection_indicator_text;
      TextView ownedLayerSelectionIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (ownedLayerSelectionIndicatorText == null) {
        break missingId;
      }

      id = R.id.owned_layer_thumbnail;
      ShapeableImageView ownedLayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ownedLayerThumbnail == null) {
        break missingId;
      }

      id = R.id.owned_layer_thumbnail_loading;
      ProgressBar ownedLayerThumbnailLoading = ViewBindings.findChildViewById(rootView, id);
      if (ownedLayerThumbnailLoading == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after the lookups, so a root of another type
      // passes the checks above and then fails with ClassCastException.
      return new OwnedLayerThumbnailBinding((FrameLayout) rootView, ownedLayerFrame,
          ownedLayerSelectionIndicator, ownedLayerSelectionIndicatorCheckmark,
          ownedLayerSelectionIndicatorText, ownedLayerThumbnail, ownedLayerThumbnailLoading);
    }
    // Turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
