/*
 * Wraps the upsell row layout so that, once bind has checked the inflated tree, its single button
 * can be reached as a typed field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_item_upsell_layout: the upgrade button of a locked row. */
public final class FeatureItemUpsellLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button fragmentFeatureQueryUpsellButton;

  private FeatureItemUpsellLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button fragmentFeatureQueryUpsellButton) {
    this.rootView = rootView;
    this.fragmentFeatureQueryUpsellButton = fragmentFeatureQueryUpsellButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemUpsellLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and a parent only lends layout params. Passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.feature_item_upsell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureItemUpsellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the labeled block has one exit. If
    // fragment_feature_query_upsell_button is not under the root, id holds it and the exception
    // below names it.
    missingId: {
      id = R.id.fragment_feature_query_upsell_button;
      Button fragmentFeatureQueryUpsellButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFeatureQueryUpsellButton == null) {
        break missingId;
      }
      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FeatureItemUpsellLayoutBinding((LinearLayout) rootView, fragmentFeatureQueryUpsellButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
