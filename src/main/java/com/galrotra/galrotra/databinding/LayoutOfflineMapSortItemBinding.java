/*
 * Holds typed references to the sort row's LinearLayout root and its Spinner. Both entry paths end
 * in the same lookup: inflate builds the tree from layout_offline_map_sort_item and hands the root
 * to bind, which finds the spinner and builds the binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** The offline maps tab's sort row (layout_offline_map_sort_item). */
public final class LayoutOfflineMapSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner offlineMapsV2SortSelector;

  private LayoutOfflineMapSortItemBinding(@NonNull LinearLayout rootView, @NonNull Spinner offlineMapsV2SortSelector) {
    this.rootView = rootView;
    this.offlineMapsV2SortSelector = offlineMapsV2SortSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineMapSortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root the parent's layout
    // params, and attaching is then done by hand. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_offline_map_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineMapSortItemBinding bind(@NonNull View rootView) {
    int id = R.id.offline_maps_v2_sort_selector;
    Spinner offlineMapsV2SortSelector = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view under the root carries this id, and the id's resource name goes
    // into the exception message.
    if (offlineMapsV2SortSelector == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new LayoutOfflineMapSortItemBinding((LinearLayout) rootView, offlineMapsV2SortSelector);
  }
}
