/*
 * Binds one icon cell: a FrameLayout root holding a ComposeView that draws the icon. The
 * one-argument inflate builds a detached view, while the three-argument form can attach it to a
 * parent. Both end in bind, which requires the ComposeView.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** Binding for list_item_type: one waypoint icon of the type grids. */
public final class ListItemTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ComposeView composeIcon;

  private ListItemTypeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeIcon) {
    this.rootView = rootView;
    this.composeIcon = composeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_type, parent, false);
    // Attaching happens here rather than in the inflater, so passing true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTypeBinding bind(@NonNull View rootView) {
    int id = R.id.compose_icon;
    ComposeView composeIcon = ViewBindings.findChildViewById(rootView, id);
    if (composeIcon == null) {
      // Throwing here, before the constructor runs, keeps the @NonNull composeIcon field from ever
      // holding null.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ListItemTypeBinding((FrameLayout) rootView, composeIcon);
  }
}
