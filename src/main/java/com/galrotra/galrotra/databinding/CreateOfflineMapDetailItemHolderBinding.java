/*
 * Binds the create_offline_map_detail_item_holder layout, whose ConstraintLayout root holds a
 * title TextView, a RecyclerView, an ImageView, a description TextView and three plain Views.
 * inflate produces the tree and passes it to bind, which returns a binding only after all seven
 * children are found. bind casts the root before any id lookup, so a root of the wrong class fails
 * with ClassCastException even if every child exists. The binding only hands out references and
 * configures none of the views.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class CreateOfflineMapDetailItemHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the same cast as rootView, so the two fields always refer to one object when built
   * by bind.
   */
  @NonNull
  public final ConstraintLayout createOfflineMapDetailItemHolderRoot;

  @NonNull
  public final TextView createOfflineMapDetailItemHolderTitle;

  /**
   * Returned bare: nothing here sets an adapter or layout manager, so the caller must set them
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView createOfflineMapDetailItemRecycler;

  @NonNull
  public final ImageView createOfflineV2QuestionIcon;

  @NonNull
  public final View offlineMapHighlightedItem;

  @NonNull
  public final TextView offlineMapHighlightedItemDescription;

  @NonNull
  public final View offlineMapItemHighlightLine;

  /**
   * The field name mirrors the id constant R.id.view; it is required like every other child.
   */
  @NonNull
  public final View view;

  public CreateOfflineMapDetailItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createOfflineMapDetailItemHolderRoot,
      @NonNull TextView createOfflineMapDetailItemHolderTitle,
      @NonNull RecyclerView createOfflineMapDetailItemRecycler,
      @NonNull ImageView createOfflineV2QuestionIcon, @NonNull View offlineMapHighlightedItem,
      @NonNull TextView offlineMapHighlightedItemDescription,
      @NonNull View offlineMapItemHighlightLine, @NonNull View view) {
    // Assignments only, with no checks; the @NonNull marks document the contract but do not
    // enforce it at runtime.
    this.rootView = rootView;
    this.createOfflineMapDetailItemHolderRoot = createOfflineMapDetailItemHolderRoot;
    this.createOfflineMapDetailItemHolderTitle = createOfflineMapDetailItemHolderTitle;
    this.createOfflineMapDetailItemRecycler = createOfflineMapDetailItemRecycler;
    this.createOfflineV2QuestionIcon = createOfflineV2QuestionIcon;
    this.offlineMapHighlightedItem = offlineMapHighlightedItem;
    this.offlineMapHighlightedItemDescription = offlineMapHighlightedItemDescription;
    this.offlineMapItemHighlightLine = offlineMapItemHighlightLine;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOfflineMapDetailItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.create_offline_map_detail_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOfflineMapDetailItemHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root cast comes first because its name sorts before the others. A wrong root class
      // throws here, before id is ever assigned or used.
      ConstraintLayout createOfflineMapDetailItemHolderRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching, so the id in the message is always the one
      // that just failed.
      id = R.id.create_offline_map_detail_item_holder_title;
      TextView createOfflineMapDetailItemHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineMapDetailItemHolderTitle == null) {
        break missingId;
      }

      id = R.id.create_offline_map_detail_item_recycler;
      RecyclerView createOfflineMapDetailItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineMapDetailItemRecycler == null) {
        break missingId;
      }

      id = R.id.create_offline_v2_question_icon;
      ImageView createOfflineV2QuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineV2QuestionIcon == null) {
        break missingId;
      }

      // The same id constant is also bound by the detail item binding. findChildViewById searches
      // only below this root, so each binding gets its own view.
      id = R.id.offline_map_highlighted_item;
      View offlineMapHighlightedItem = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapHighlightedItem == null) {
        break missingId;
      }

      id = R.id.offline_map_highlighted_item_description;
      TextView offlineMapHighlightedItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapHighlightedItemDescription == null) {
        break missingId;
      }

      id = R.id.offline_map_item_highlight_line;
      View offlineMapItemHighlightLine = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapItemHighlightLine == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as
      // createOfflineMapDetailItemHolderRoot.
      return new CreateOfflineMapDetailItemHolderBinding((ConstraintLayout) rootView,
          createOfflineMapDetailItemHolderRoot, createOfflineMapDetailItemHolderTitle,
          createOfflineMapDetailItemRecycler, createOfflineV2QuestionIcon,
          offlineMapHighlightedItem, offlineMapHighlightedItemDescription,
          offlineMapItemHighlightLine, view);
    }
    // For example, a layout without the RecyclerView reports
    // "<package>:id/create_offline_map_detail_item_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
