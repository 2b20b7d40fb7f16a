/*
 * Binds the map-layers button layout: a FrameLayout root, the button FrameLayout inside it, and a
 * LinearLayout group. bind looks up the button and then the group by id, throwing on the first one
 * missing. The inflate overloads build the view tree and delegate to bind. Unlike most bindings
 * here, the fields and constructor are public.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binds map_layers_button.xml, the map-layers button included in the anchored map controls.
 */
public final class MapLayersButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapLayersButton;

  @NonNull
  public final LinearLayout mapLayersButtonGroup;

  /**
   * The constructor stores its arguments without any checks, so calling it directly skips the
   * lookups that bind performs.
   */
  public MapLayersButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapLayersButton, @NonNull LinearLayout mapLayersButtonGroup) {
    this.rootView = rootView;
    this.mapLayersButton = mapLayersButton;
    this.mapLayersButtonGroup = mapLayersButtonGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayersButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayersButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_layers_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayersButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    // With the button present but the group absent, the message names map_layers_button_group.
    missingId: {
      id = R.id.map_layers_button;
      FrameLayout mapLayersButton = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersButton == null) {
        break missingId;
      }

      id = R.id.map_layers_button_group;
      LinearLayout mapLayersButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (mapLayersButtonGroup == null) {
        break missingId;
      }

      return new MapLayersButtonBinding((FrameLayout) rootView, mapLayersButton, mapLayersButtonGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
