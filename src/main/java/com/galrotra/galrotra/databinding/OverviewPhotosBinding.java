/*
 * Gives typed access to a layout whose root is itself a ViewOnlyPhotosDisplayView, with no
 * children to look up. inflate builds the layout, attaches it if asked, and hands the root to
 * bind, which only checks for null and casts.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.markupphotocomponent.ViewOnlyPhotosDisplayView;

public final class OverviewPhotosBinding implements ViewBinding {
  @NonNull
  public final ViewOnlyPhotosDisplayView rootView;

  @NonNull
  public final ViewOnlyPhotosDisplayView photos;

  public OverviewPhotosBinding(@NonNull ViewOnlyPhotosDisplayView rootView,
      @NonNull ViewOnlyPhotosDisplayView photos) {
    this.rootView = rootView;
    this.photos = photos;
  }

  @Override
  @NonNull
  public ViewOnlyPhotosDisplayView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params, and returns the root itself, which bind needs; addView does the attaching.
    View root = inflater.inflate(R.layout.overview_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewPhotosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewOnlyPhotosDisplayView photos = (ViewOnlyPhotosDisplayView) rootView;

    return new OverviewPhotosBinding((ViewOnlyPhotosDisplayView) rootView, photos);
  }
}
