/*
 * Gives typed access to an already inflated layout whose ConstraintLayout root holds one required
 * ImageView. Only bind is provided, so the caller inflates the layout first. bind casts the given
 * root, searches beneath it for the icon, and throws with the icon's resource name if it is
 * absent, so a binding returned by bind holds non-null views.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class OfflineMapV2NewButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout newOfflineMapButtonContainer;

  @NonNull
  public final ImageView offlineMapV2NewIcon;

  public OfflineMapV2NewButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newOfflineMapButtonContainer,
      @NonNull ImageView offlineMapV2NewIcon) {
    this.rootView = rootView;
    this.newOfflineMapButtonContainer = newOfflineMapButtonContainer;
    this.offlineMapV2NewIcon = offlineMapV2NewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapV2NewButtonLayoutBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a ConstraintLayout, before any child lookup
    // runs.
    ConstraintLayout newOfflineMapButtonContainer = (ConstraintLayout) rootView;

    int id = R.id.offline_map_v2_new_icon;
    ImageView offlineMapV2NewIcon = ViewBindings.findChildViewById(rootView, id);
    if (offlineMapV2NewIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OfflineMapV2NewButtonLayoutBinding((ConstraintLayout) rootView, newOfflineMapButtonContainer, offlineMapV2NewIcon);
  }
}
