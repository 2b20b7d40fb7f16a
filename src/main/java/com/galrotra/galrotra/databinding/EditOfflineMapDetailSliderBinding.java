/*
 * Collects the six required child views of the offline map detail slider layout into final fields:
 * a seek bar, its title, a RecyclerView, a question icon and two plain views. Every instance is
 * built by bind, which inflate also calls on the tree it creates. getRoot returns the
 * ConstraintLayout at the top of that tree, and because the root field is private, callers reach
 * the root only through getRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

public final class EditOfflineMapDetailSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar createOfflineMapDetailItemHolderSliderBar;

  @NonNull
  public final TextView createOfflineMapDetailItemHolderTitle;

  @NonNull
  public final RecyclerView createOfflineMapDetailItemRecycler;

  @NonNull
  public final ImageView createOfflineV2QuestionIcon;

  /**
   * Both highlight fields are typed as plain View, so callers get no widget-specific methods from
   * them without casting.
   */
  @NonNull
  public final View offlineMapHighlightedItem;

  @NonNull
  public final View offlineMapItemHighlightLine;

  private EditOfflineMapDetailSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar createOfflineMapDetailItemHolderSliderBar,
      @NonNull TextView createOfflineMapDetailItemHolderTitle,
      @NonNull RecyclerView createOfflineMapDetailItemRecycler,
      @NonNull ImageView createOfflineV2QuestionIcon, @NonNull View offlineMapHighlightedItem,
      @NonNull View offlineMapItemHighlightLine) {
    this.rootView = rootView;
    this.createOfflineMapDetailItemHolderSliderBar = createOfflineMapDetailItemHolderSliderBar;
    this.createOfflineMapDetailItemHolderTitle = createOfflineMapDetailItemHolderTitle;
    this.createOfflineMapDetailItemRecycler = createOfflineMapDetailItemRecycler;
    this.createOfflineV2QuestionIcon = createOfflineV2QuestionIcon;
    this.offlineMapHighlightedItem = offlineMapHighlightedItem;
    this.offlineMapItemHighlightLine = offlineMapItemHighlightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOfflineMapDetailSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it. Adding happens below, only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.edit_offline_map_detail_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOfflineMapDetailSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: slider bar, title, recycler, icon, highlighted item, highlight
    // line. The first null breaks out with id still holding that view's id, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.create_offline_map_detail_item_holder_slider_bar;
      SeekBar sliderBar = ViewBindings.findChildViewById(rootView, id);
      if (sliderBar == null) {
        break missingId;
      }
      id = R.id.create_offline_map_detail_item_holder_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.create_offline_map_detail_item_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.create_offline_v2_question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }
      id = R.id.offline_map_highlighted_item;
      View highlightedItem = ViewBindings.findChildViewById(rootView, id);
      if (highlightedItem == null) {
        break missingId;
      }
      id = R.id.offline_map_item_highlight_line;
      View highlightLine = ViewBindings.findChildViewById(rootView, id);
      if (highlightLine == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. Any other root type fails here with
      // ClassCastException, after all six lookups have succeeded.
      return new EditOfflineMapDetailSliderBinding((ConstraintLayout) rootView, sliderBar, title,
          recycler, questionIcon, highlightedItem, highlightLine);
    }
    // Example: if the recycler id is absent, the first two lookups pass, id holds
    // create_offline_map_detail_item_recycler, and the message ends with
    // id/create_offline_map_detail_item_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
