/*
 * Binds the offline maps layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to parent if asked, and then hands it to bind. bind looks up each required child by
 * id and only then constructs the binding. The root must be a CoordinatorLayout, and the same
 * object fills both rootView and fragmentOfflineMapsV2Root. If a required child is absent, bind
 * throws naming the first missing id rather than returning a partly filled binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the main offline maps view.
 */
public final class FragmentOfflineMapsV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;


  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar fragmentOfflineMapsV2Loading;

  @NonNull
  public final RecyclerView fragmentOfflineMapsV2Recyclerview;

  /**
   * Refers to the same view object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout fragmentOfflineMapsV2Root;

  @NonNull
  public final ComposeView fragmentOfflineMapsV2UpsellBanner;

  public FragmentOfflineMapsV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar fragmentOfflineMapsV2Loading,
      @NonNull RecyclerView fragmentOfflineMapsV2Recyclerview,
      @NonNull CoordinatorLayout fragmentOfflineMapsV2Root,
      @NonNull ComposeView fragmentOfflineMapsV2UpsellBanner) {
    this.rootView = rootView;


    this.container = container;
    this.fragmentOfflineMapsV2Loading = fragmentOfflineMapsV2Loading;
    this.fragmentOfflineMapsV2Recyclerview = fragmentOfflineMapsV2Recyclerview;
    this.fragmentOfflineMapsV2Root = fragmentOfflineMapsV2Root;
    this.fragmentOfflineMapsV2UpsellBanner = fragmentOfflineMapsV2UpsellBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineMapsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout params, but adding the view stays
    // under this method's control.
    View root = inflater.inflate(R.layout.fragment_offline_maps_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineMapsV2Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block, so later views
    // are never searched. For example, if both the loading bar and the banner are missing, the
    // error names only the loading bar's id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragment_offline_maps_v2_loading;
      ProgressBar fragmentOfflineMapsV2Loading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfflineMapsV2Loading == null) {
        break missingId;
      }

      id = R.id.fragment_offline_maps_v2_recyclerview;
      RecyclerView fragmentOfflineMapsV2Recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfflineMapsV2Recyclerview == null) {
        break missingId;
      }

      // This view is not looked up; the root itself is cast, so a root of another type throws
      // ClassCastException here instead of reporting a missing id.
      CoordinatorLayout fragmentOfflineMapsV2Root = (CoordinatorLayout) rootView;

      id = R.id.fragment_offline_maps_v2_upsell_banner;
      ComposeView fragmentOfflineMapsV2UpsellBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOfflineMapsV2UpsellBanner == null) {
        break missingId;
      }

      return new FragmentOfflineMapsV2Binding((CoordinatorLayout) rootView, container,
          fragmentOfflineMapsV2Loading, fragmentOfflineMapsV2Recyclerview,
          fragmentOfflineMapsV2Root, fragmentOfflineMapsV2UpsellBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
