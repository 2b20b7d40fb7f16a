package com.galrotra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.ui.R;

/**
 * Binding for position_dot_layout: a FrameLayout root (dot_container) holding the dot of a tooltip's touch point.
 */
public final class PositionDotLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final FrameLayout dotContainer;

  private PositionDotLayoutBinding(@NonNull FrameLayout rootView, @NonNull View dot,
      @NonNull FrameLayout dotContainer) {
    this.rootView = rootView;
    this.dot = dot;
    this.dotContainer = dotContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_dot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDotLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.dot;
    View dot = ViewBindings.findChildViewById(rootView, id);
    if (dot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout dotContainer = (FrameLayout) rootView;
    return new PositionDotLayoutBinding((FrameLayout) rootView, dot, dotContainer);
  }
}
