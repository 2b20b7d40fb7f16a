/*
 * Binds a layer info block, a LinearLayout with a title TextView and a RecyclerView, giving
 * callers typed access to both after one checked lookup. The binding sets no adapter or text
 * itself; it only stores the views that bind found.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_query_layer_info_layout: a bold title over the layer's attribute list. */
public final class FeatureQueryLayerInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView boldTitle;

  @NonNull
  public final RecyclerView layerList;

  private FeatureQueryLayerInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView boldTitle, @NonNull RecyclerView layerList) {
    this.rootView = rootView;
    this.boldTitle = boldTitle;
    this.layerList = layerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQueryLayerInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. Attaching is done below when asked for, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.feature_query_layer_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQueryLayerInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bold_title is checked first. If it is missing, layer_list is never searched and the error
      // names bold_title.
      id = R.id.bold_title;
      TextView boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }
      id = R.id.layer_list;
      RecyclerView layerList = ViewBindings.findChildViewById(rootView, id);
      if (layerList == null) {
        break missingId;
      }
      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new FeatureQueryLayerInfoLayoutBinding((LinearLayout) rootView, boldTitle, layerList);
    }
    // id holds the failed lookup, which is turned into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
