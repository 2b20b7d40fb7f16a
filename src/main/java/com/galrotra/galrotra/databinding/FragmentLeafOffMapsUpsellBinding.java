/*
 * Gives callers typed access to the two text views and two buttons of the
 * fragment_leaf_off_maps_upsell layout, so they need no lookups of their own. Callers either go
 * through inflate, which creates the view tree and hands its root to bind, or call bind on a root
 * they already hold. The constructor is private, so bind is the only way to get an instance, and
 * each reference is found once there and kept in a final field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the fragment_leaf_off_maps_upsell view.
 */
public final class FragmentLeafOffMapsUpsellBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; the four views below are children found under it
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureUpsellBody;

  @NonNull
  public final TextView featureUpsellTitle;

  @NonNull
  public final Button upsellDeclineButton;

  @NonNull
  public final Button upsellUpgradeButton;

  private FragmentLeafOffMapsUpsellBinding(@NonNull LinearLayout rootView, @NonNull TextView featureUpsellBody,
      @NonNull TextView featureUpsellTitle, @NonNull Button upsellDeclineButton, @NonNull Button upsellUpgradeButton) {
    this.rootView = rootView;
    this.featureUpsellBody = featureUpsellBody;
    this.featureUpsellTitle = featureUpsellTitle;
    this.upsellDeclineButton = upsellDeclineButton;
    this.upsellUpgradeButton = upsellUpgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeafOffMapsUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the new view, but parent still supplies the
    // layout params. Attaching happens through addView only when attachToParent is true, and then
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_leaf_off_maps_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeafOffMapsUpsellBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after any break it names the first view that was not found.
    // The order is body, title, decline button, upgrade button.
    int id;
    missingId: {
      id = R.id.feature_upsell_body;
      TextView featureUpsellBody = ViewBindings.findChildViewById(rootView, id);
      if (featureUpsellBody == null) {
        break missingId;
      }
      id = R.id.feature_upsell_title;
      TextView featureUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureUpsellTitle == null) {
        break missingId;
      }
      id = R.id.upsell_decline_button;
      Button upsellDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellDeclineButton == null) {
        break missingId;
      }
      id = R.id.upsell_upgrade_button;
      Button upsellUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellUpgradeButton == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new FragmentLeafOffMapsUpsellBinding((LinearLayout) rootView, featureUpsellBody, featureUpsellTitle,
          upsellDeclineButton, upsellUpgradeButton);
    }
    // getResourceName returns the package:type/entry form of the id, so a missing upgrade button
    // gives a message ending in id/upsell_upgrade_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
