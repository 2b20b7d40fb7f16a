/*
 * Binds one colour swatch: a FrameLayout root holding the colour circle view and the selection
 * ring view. Either inflate overload builds the view and calls bind, which needs both children to
 * be present before it constructs the binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** Binding for list_item_color: one colour swatch with its selection ring. */
public final class ListItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final View colorCircle;
  @NonNull
  public final View selectedCircle;

  private ListItemColorBinding(@NonNull FrameLayout rootView, @NonNull View colorCircle, @NonNull View selectedCircle) {
    this.rootView = rootView;
    this.colorCircle = colorCircle;
    this.selectedCircle = selectedCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so the root's layout params from the XML are not
    // applied by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the first
    // view not found. For example, if color_circle is found but selected_circle is not, the
    // message names selected_circle.
    missingId: {
      id = R.id.color_circle;
      View colorCircle = ViewBindings.findChildViewById(rootView, id);
      if (colorCircle == null) {
        break missingId;
      }
      id = R.id.selected_circle;
      View selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }
      // Reached only when both children were found, so neither @NonNull field receives null.
      return new ListItemColorBinding((FrameLayout) rootView, colorCircle, selectedCircle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
