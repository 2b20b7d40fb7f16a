/*
 * Binds the hunt info layout. One of its six required children is an included attribute row that
 * gets its own FeatureQueryLayerAttributeItemBinding, so callers reach that row's title and value
 * through huntInfoAttribute. bind finds each child under the root in field order, hands the
 * included row to the nested bind, and only then builds this binding. inflate creates the tree
 * first and then calls bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_query_hunt_info: a hunt unit row with its overview attribute (an included feature_query_layer_attribute_item) and details button. */
public final class FeatureQueryHuntInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView huntInfoIcon;

  @NonNull
  public final TextView huntInfoTitle;

  @NonNull
  public final TextView huntInfoSubtitle;

  @NonNull
  public final LinearLayout huntInfoOverviewItems;

  /**
   * Nested binding built from the included view; its getRoot returns the view found under
   * hunt_info_attribute.
   */
  @NonNull
  public final FeatureQueryLayerAttributeItemBinding huntInfoAttribute;

  @NonNull
  public final Button huntInfoButton;

  private FeatureQueryHuntInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView huntInfoIcon, @NonNull TextView huntInfoTitle, @NonNull TextView huntInfoSubtitle, @NonNull LinearLayout huntInfoOverviewItems, @NonNull FeatureQueryLayerAttributeItemBinding huntInfoAttribute, @NonNull Button huntInfoButton) {
    this.rootView = rootView;
    this.huntInfoIcon = huntInfoIcon;
    this.huntInfoTitle = huntInfoTitle;
    this.huntInfoSubtitle = huntInfoSubtitle;
    this.huntInfoOverviewItems = huntInfoOverviewItems;
    this.huntInfoAttribute = huntInfoAttribute;
    this.huntInfoButton = huntInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQueryHuntInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // There is no automatic attach here: a given parent supplies layout params only, and passing
    // true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.feature_query_hunt_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQueryHuntInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hunt_info_icon;
      ImageView huntInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoIcon == null) {
        break missingId;
      }
      id = R.id.hunt_info_title;
      TextView huntInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoTitle == null) {
        break missingId;
      }
      id = R.id.hunt_info_subtitle;
      TextView huntInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoSubtitle == null) {
        break missingId;
      }
      id = R.id.hunt_info_overview_items;
      LinearLayout huntInfoOverviewItems = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoOverviewItems == null) {
        break missingId;
      }
      // The included row is found by the id set on the include, not by the ids inside the included
      // layout.
      id = R.id.hunt_info_attribute;
      View huntInfoAttributeView = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoAttributeView == null) {
        break missingId;
      }
      // If the included row lacks layer_attribute_title or layer_attribute_value, the nested bind
      // throws its own NullPointerException naming that id, before hunt_info_button is checked.
      FeatureQueryLayerAttributeItemBinding huntInfoAttribute = FeatureQueryLayerAttributeItemBinding.bind(huntInfoAttributeView);
      id = R.id.hunt_info_button;
      Button huntInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (huntInfoButton == null) {
        break missingId;
      }
      return new FeatureQueryHuntInfoBinding((LinearLayout) rootView, huntInfoIcon, huntInfoTitle, huntInfoSubtitle, huntInfoOverviewItems, huntInfoAttribute, huntInfoButton);
    }
    // id names the first failed lookup in this method. For example, with no hunt_info_subtitle,
    // the icon and title are found and the message ends in id/hunt_info_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
