/*
 * Binds the create_offline_map_detail_item layout: a MaterialCardView with an ImageView, a
 * MaterialTextView and two plain Views, all under a ConstraintLayout root. Control runs from
 * inflate to bind to the constructor. bind resolves each child by id in a fixed order and stops
 * with a NullPointerException naming the first id not found. rootView and
 * createOfflineMapDetailItemRoot end up pointing at the same root object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class CreateOfflineMapDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView createOfflineDetailIconRoot;

  @NonNull
  public final ImageView createOfflineDetailItemIcon;

  @NonNull
  public final MaterialTextView createOfflineDetailItemText;

  @NonNull
  public final ConstraintLayout createOfflineMapDetailItemRoot;

  /**
   * Declared as plain View, so the layout may put any view class at this id. The holder binding
   * uses the same id constant, but each lookup is scoped to its own root.
   */
  @NonNull
  public final View offlineMapHighlightedItem;

  @NonNull
  public final View offlineMapItemHighlightLine;

  public CreateOfflineMapDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView createOfflineDetailIconRoot,
      @NonNull ImageView createOfflineDetailItemIcon,
      @NonNull MaterialTextView createOfflineDetailItemText,
      @NonNull ConstraintLayout createOfflineMapDetailItemRoot,
      @NonNull View offlineMapHighlightedItem, @NonNull View offlineMapItemHighlightLine) {
    // No validation happens here; the constructor is public, so a caller bypassing bind must
    // supply non-null views itself.
    this.rootView = rootView;
    this.createOfflineDetailIconRoot = createOfflineDetailIconRoot;
    this.createOfflineDetailItemIcon = createOfflineDetailItemIcon;
    this.createOfflineDetailItemText = createOfflineDetailItemText;
    this.createOfflineMapDetailItemRoot = createOfflineMapDetailItemRoot;
    this.offlineMapHighlightedItem = offlineMapHighlightedItem;
    this.offlineMapItemHighlightLine = offlineMapItemHighlightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOfflineMapDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view is attached by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.create_offline_map_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOfflineMapDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The order follows the alphabetical id names, with the root's own name falling between the
    // text view and the two highlight views.
    missingId: {
      id = R.id.create_offline_detail_icon_root;
      MaterialCardView createOfflineDetailIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailIconRoot == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_item_icon;
      ImageView createOfflineDetailItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailItemIcon == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_item_text;
      MaterialTextView createOfflineDetailItemText = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailItemText == null) {
        break missingId;
      }

      // The root is cast between lookups. A root of another ViewGroup class that has the first
      // three children throws ClassCastException before the last two ids are ever checked.
      ConstraintLayout createOfflineMapDetailItemRoot = (ConstraintLayout) rootView;

      id = R.id.offline_map_highlighted_item;
      View offlineMapHighlightedItem = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapHighlightedItem == null) {
        break missingId;
      }

      id = R.id.offline_map_item_highlight_line;
      View offlineMapItemHighlightLine = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapItemHighlightLine == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as
      // createOfflineMapDetailItemRoot.
      return new CreateOfflineMapDetailItemBinding((ConstraintLayout) rootView,
          createOfflineDetailIconRoot, createOfflineDetailItemIcon, createOfflineDetailItemText,
          createOfflineMapDetailItemRoot, offlineMapHighlightedItem, offlineMapItemHighlightLine);
    }
    // For example, a layout lacking the highlight line reports
    // "<package>:id/offline_map_item_highlight_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
