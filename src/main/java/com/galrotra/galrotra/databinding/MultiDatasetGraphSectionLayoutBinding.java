/*
 * Binds a graph section made of a dataset tab selector, a title and a line chart, and gives typed
 * access to the three views. inflate builds the view tree from its layout and hands it to bind.
 * bind finds each child by id and throws a NullPointerException naming the first one it could not
 * find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;
import com.galrotra.galrotra.chart.OnxLineChart;

public final class MultiDatasetGraphSectionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout graphDatasetSelectorTabLayout;

  @NonNull
  public final MaterialTextView graphSectionTitle;

  @NonNull
  public final OnxLineChart lineChart;

  public MultiDatasetGraphSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout graphDatasetSelectorTabLayout,
      @NonNull MaterialTextView graphSectionTitle, @NonNull OnxLineChart lineChart) {
    this.rootView = rootView;
    this.graphDatasetSelectorTabLayout = graphDatasetSelectorTabLayout;
    this.graphSectionTitle = graphSectionTitle;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDatasetGraphSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater uses it to build
    // layout params for the root; attaching is left to the next step.
    View root = inflater.inflate(R.layout.multi_dataset_graph_section_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it; the root
    // is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiDatasetGraphSectionLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    missingId: {
      // Lookups run in the order tab layout, title, chart. The first null ends the block, so only
      // that view's id appears in the exception.
      id = R.id.graph_dataset_selector_tab_layout;
      TabLayout graphDatasetSelectorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphDatasetSelectorTabLayout == null) {
        break missingId;
      }

      id = R.id.graph_section_title;
      MaterialTextView graphSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphSectionTitle == null) {
        break missingId;
      }

      id = R.id.line_chart;
      OnxLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new MultiDatasetGraphSectionLayoutBinding((ConstraintLayout) rootView,
          graphDatasetSelectorTabLayout, graphSectionTitle, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
