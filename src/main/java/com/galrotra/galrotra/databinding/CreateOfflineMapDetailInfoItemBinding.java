/*
 * Holds typed references to the views of the create_offline_map_detail_info_item layout: an
 * ImageView inside a MaterialCardView and three TextViews, all under a ConstraintLayout root.
 * inflate builds the view tree from that layout and hands it to bind. bind looks up each child by
 * id and calls the constructor only once all of them are found, so an instance made that way has
 * every field filled. A caller either inflates fresh or calls bind on a view already inflated from
 * this layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galrotra.galrotra.R;

public final class CreateOfflineMapDetailInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView createOfflineDetailInfoIcon;

  @NonNull
  public final MaterialCardView createOfflineDetailInfoIconRoot;

  @NonNull
  public final TextView createOfflineDetailInfoText;

  @NonNull
  public final TextView createOfflineDetailInfoText2;

  @NonNull
  public final TextView createOfflineDetailInfoTitle;

  /**
   * When built through bind this is the same object as rootView, since both come from the one root
   * view passed in.
   */
  @NonNull
  public final ConstraintLayout createOfflineMapDetailInfoItemRoot;

  /**
   * Stores the views as given without checking them; only the bind path ensures that none is null.
   */
  public CreateOfflineMapDetailInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView createOfflineDetailInfoIcon,
      @NonNull MaterialCardView createOfflineDetailInfoIconRoot,
      @NonNull TextView createOfflineDetailInfoText, @NonNull TextView createOfflineDetailInfoText2,
      @NonNull TextView createOfflineDetailInfoTitle,
      @NonNull ConstraintLayout createOfflineMapDetailInfoItemRoot) {
    this.rootView = rootView;
    this.createOfflineDetailInfoIcon = createOfflineDetailInfoIcon;
    this.createOfflineDetailInfoIconRoot = createOfflineDetailInfoIconRoot;
    this.createOfflineDetailInfoText = createOfflineDetailInfoText;
    this.createOfflineDetailInfoText2 = createOfflineDetailInfoText2;
    this.createOfflineDetailInfoTitle = createOfflineDetailInfoTitle;
    this.createOfflineMapDetailInfoItemRoot = createOfflineMapDetailInfoItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOfflineMapDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type. The addView below then decides attachment, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.create_offline_map_detail_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOfflineMapDetailInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first miss, so if several views
    // are absent only the earliest one checked is named.
    missingId: {
      id = R.id.create_offline_detail_info_icon;
      ImageView createOfflineDetailInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailInfoIcon == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_info_icon_root;
      MaterialCardView createOfflineDetailInfoIconRoot = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailInfoIconRoot == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_info_text;
      TextView createOfflineDetailInfoText = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailInfoText == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_info_text_2;
      TextView createOfflineDetailInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailInfoText2 == null) {
        break missingId;
      }

      id = R.id.create_offline_detail_info_title;
      TextView createOfflineDetailInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (createOfflineDetailInfoTitle == null) {
        break missingId;
      }

      // The cast comes only after all child lookups succeed. A ViewGroup root of another class
      // that still holds all five children therefore fails here with ClassCastException instead of
      // the missing-view message.
      ConstraintLayout createOfflineMapDetailInfoItemRoot = (ConstraintLayout) rootView;

      return new CreateOfflineMapDetailInfoItemBinding((ConstraintLayout) rootView,
          createOfflineDetailInfoIcon, createOfflineDetailInfoIconRoot,
          createOfflineDetailInfoText, createOfflineDetailInfoText2, createOfflineDetailInfoTitle,
          createOfflineMapDetailInfoItemRoot);
    }
    // getResourceName turns the int id into its full name. For example, a missing text view yields
    // "<package>:id/create_offline_detail_info_text" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
