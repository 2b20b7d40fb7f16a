/*
 * Binds one line-type item, a FrameLayout root with an ImageView inside it. inflate creates the
 * view from line_type_item_v2 and passes the root to bind. bind requires the image and fails with
 * the missing id's resource name when the image is absent.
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

/** Binding for line_type_item_v2: one line style or weight to pick, its image inside the tappable item. */
public final class LineTypeItemV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout lineTypeItem;
  @NonNull
  public final ImageView lineTypeItemImage;

  private LineTypeItemV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout lineTypeItem, @NonNull ImageView lineTypeItemImage) {
    this.rootView = rootView;
    this.lineTypeItem = lineTypeItem;
    this.lineTypeItemImage = lineTypeItemImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineTypeItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_type_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineTypeItemV2Binding bind(@NonNull View rootView) {
    int id = R.id.line_type_item_image;
    ImageView lineTypeItemImage = ViewBindings.findChildViewById(rootView, id);
    // A null lookup means the layout has no view with this id under the root. The exception names
    // that view by its resource name.
    if (lineTypeItemImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root itself is the tappable item, so the same FrameLayout fills both rootView and
    // lineTypeItem. The cast throws if the root is any other type.
    FrameLayout lineTypeItem = (FrameLayout) rootView;
    return new LineTypeItemV2Binding(lineTypeItem, lineTypeItem, lineTypeItemImage);
  }
}
