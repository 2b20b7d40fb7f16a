/*
 * Holds typed references to the four children of a quick stat row: an icon, a heading, a value and
 * an action text. bind looks them up once from an existing or freshly inflated LinearLayout root.
 * The instance keeps no state beyond these references, so setting the row's content means writing
 * to these views directly.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_query_icon_stat: a quick stat with icon, heading, value and action. */
public final class FeatureQueryIconStatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView quickStatIcon;

  @NonNull
  public final TextView quickStatHeading;

  @NonNull
  public final TextView quickStatValue;

  @NonNull
  public final TextView quickStatAction;

  private FeatureQueryIconStatBinding(@NonNull LinearLayout rootView, @NonNull ImageView quickStatIcon, @NonNull TextView quickStatHeading, @NonNull TextView quickStatValue, @NonNull TextView quickStatAction) {
    this.rootView = rootView;
    this.quickStatIcon = quickStatIcon;
    this.quickStatHeading = quickStatHeading;
    this.quickStatValue = quickStatValue;
    this.quickStatAction = quickStatAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureQueryIconStatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, and a given parent only shapes the layout params. Passing
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.feature_query_icon_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureQueryIconStatBinding bind(@NonNull View rootView) {
    int id;
    // The order is icon, heading, value, action. The first lookup that returns null ends the
    // search and leaves its id for the error.
    missingId: {
      id = R.id.quick_stat_icon;
      ImageView quickStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (quickStatIcon == null) {
        break missingId;
      }
      id = R.id.quick_stat_heading;
      TextView quickStatHeading = ViewBindings.findChildViewById(rootView, id);
      if (quickStatHeading == null) {
        break missingId;
      }
      id = R.id.quick_stat_value;
      TextView quickStatValue = ViewBindings.findChildViewById(rootView, id);
      if (quickStatValue == null) {
        break missingId;
      }
      id = R.id.quick_stat_action;
      TextView quickStatAction = ViewBindings.findChildViewById(rootView, id);
      if (quickStatAction == null) {
        break missingId;
      }
      return new FeatureQueryIconStatBinding((LinearLayout) rootView, quickStatIcon, quickStatHeading, quickStatValue, quickStatAction);
    }
    // Example: for a layout without quick_stat_action, the three earlier lookups succeed and the
    // message ends in id/quick_stat_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
