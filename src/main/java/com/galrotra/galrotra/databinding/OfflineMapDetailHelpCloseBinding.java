/*
 * Binds a FrameLayout that holds one close button image, found by its id. inflate creates the
 * layout and calls bind. bind throws a NullPointerException naming create_offline_map_close_button
 * if that view is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class OfflineMapDetailHelpCloseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView createOfflineMapCloseButton;

  public OfflineMapDetailHelpCloseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView createOfflineMapCloseButton) {
    this.rootView = rootView;
    this.createOfflineMapCloseButton = createOfflineMapCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapDetailHelpCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.offline_map_detail_help_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapDetailHelpCloseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    missingId: {
      // This is the only required child, so every failed bind reports this id.
      id = R.id.create_offline_map_close_button;
      ImageView createOfflineMapCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineMapCloseButton == null) {
        break missingId;
      }

      // Cast to FrameLayout, the type getRoot promises; a root of any other type throws
      // ClassCastException.
      return new OfflineMapDetailHelpCloseBinding((FrameLayout) rootView,
          createOfflineMapCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
