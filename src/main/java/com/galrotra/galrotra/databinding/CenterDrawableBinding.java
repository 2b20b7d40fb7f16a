/*
 * Binds center_drawable, a FrameLayout root holding one ImageView with the id crosshair. The
 * one-argument inflate passes no parent and no attach. The full inflate inflates the layout and
 * optionally attaches it. bind requires the crosshair child and throws a NullPointerException with
 * its resource name if it is absent.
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

public final class CenterDrawableBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView crosshair;

  public CenterDrawableBinding(@NonNull FrameLayout rootView, @NonNull ImageView crosshair) {
    this.rootView = rootView;
    this.crosshair = crosshair;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false go together, so no addView is attempted on a missing parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.center_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterDrawableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.crosshair;
      ImageView crosshair = ViewBindings.findChildViewById(rootView, id);
      if (crosshair == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new CenterDrawableBinding((FrameLayout) rootView, crosshair);
    }
    // Only one lookup comes before this point, so when it is reached the id is always that of
    // crosshair.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
