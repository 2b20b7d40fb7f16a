package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the optional markup_optimal_wind_compass include of activity_main (the optimal-wind
 * compass shown while placing a waypoint); only its root is read.
 */
public final class MarkupOptimalWindCompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MarkupOptimalWindCompassBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkupOptimalWindCompassBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MarkupOptimalWindCompassBinding((ConstraintLayout) rootView);
  }
}
