/*
 * Gives typed access to a layout whose root is a LinearLayout holding one RecyclerView. inflate
 * builds the tree from R.layout.snotel_measurement_graph and passes its root to bind. bind finds
 * the RecyclerView by id and wraps both views in a holder whose fields never change. Callers place
 * the tree through getRoot and fill the list through the field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class SnotelMeasurementGraphBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView snotelStationContainer;

  public SnotelMeasurementGraphBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView snotelStationContainer) {
    this.rootView = rootView;
    this.snotelStationContainer = snotelStationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnotelMeasurementGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it. The add happens below only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.snotel_measurement_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnotelMeasurementGraphBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.snotel_station_container;
      RecyclerView snotelStationContainer = ViewBindings.findChildViewById(rootView, id);
      if (snotelStationContainer == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SnotelMeasurementGraphBinding((LinearLayout) rootView, snotelStationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
