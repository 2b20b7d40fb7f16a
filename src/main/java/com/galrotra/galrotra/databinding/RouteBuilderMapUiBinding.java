/*
 * Binds a layout whose LinearLayoutCompat root hosts a ComposeView, the view that displays Jetpack
 * Compose content inside a view hierarchy. bind finds that ComposeView by id and throws with its
 * resource name if it is absent, so a binding returned by bind holds both views.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class RouteBuilderMapUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView composeView;

  public RouteBuilderMapUiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteBuilderMapUiBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single lookup with an immediate throw takes the place of a
    // labeled block.
    int id = R.id.composeView;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RouteBuilderMapUiBinding((LinearLayoutCompat) rootView, composeView);
  }
}
