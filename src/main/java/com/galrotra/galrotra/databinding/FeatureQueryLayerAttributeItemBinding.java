/*
 * Binds an attribute row, a title TextView and a value TextView inside a LinearLayout. It is used
 * both on its own through inflate and on included copies, as FeatureQueryHuntInfoBinding does when
 * it passes an included view to bind. Each instance points at one row's two TextViews.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_query_layer_attribute_item: an attribute name over its value. */
public final class FeatureQueryLayerAttributeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView layerAttributeTitle;

  @NonNull
  public final TextView layerAttributeValue;

  private FeatureQueryLayerAttributeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView layerAttributeTitle, @NonNull TextView layerAttributeValue) {
    this.rootView = rootView;
    this.layerAttributeTitle = layerAttributeTitle;
    this.layerAttributeValue = layerAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQueryLayerAttributeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A parent given here only provides layout params. The code below adds the root only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.feature_query_layer_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQueryLayerAttributeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up first, so a row missing both children reports
      // layer_attribute_title.
      id = R.id.layer_attribute_title;
      TextView layerAttributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerAttributeTitle == null) {
        break missingId;
      }
      id = R.id.layer_attribute_value;
      TextView layerAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (layerAttributeValue == null) {
        break missingId;
      }
      // When bind is called on an included view, that view must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new FeatureQueryLayerAttributeItemBinding((LinearLayout) rootView, layerAttributeTitle, layerAttributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
