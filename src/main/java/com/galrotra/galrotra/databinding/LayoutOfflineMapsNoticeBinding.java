/*
 * Wraps the notice row, whose layout root is itself a ComposeView, so the binding holds only that
 * root and has no child views to look up.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.galrotra.galrotra.R;

/** The offline maps tab's update notice row (layout_offline_maps_notice): a composed view. */
public final class LayoutOfflineMapsNoticeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private LayoutOfflineMapsNoticeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineMapsNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the root is added by hand below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_offline_maps_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineMapsNoticeBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a ComposeView.
    return new LayoutOfflineMapsNoticeBinding((ComposeView) rootView);
  }
}
