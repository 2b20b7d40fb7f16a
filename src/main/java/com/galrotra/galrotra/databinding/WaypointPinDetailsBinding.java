/*
 * Binds the waypoint details layout's root LinearLayout and its tagLayout RecyclerView. inflate
 * inflates without attaching, adds the root to parent only when attachToParent is true, then calls
 * bind. bind finds the RecyclerView by id and throws NullPointerException naming the missing id
 * when it is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** Binding for waypoint_pin_details: the folders row of the create/edit waypoint card. */
public final class WaypointPinDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView tagLayout;

  private WaypointPinDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tagLayout) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointPinDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params while the method still returns the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.waypoint_pin_details, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointPinDetailsBinding bind(@NonNull View rootView) {
    int id = R.id.tag_layout;
    // The RecyclerView is looked up among rootView's children by id; null means the layout lacks
    // it.
    RecyclerView tagLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
    return new WaypointPinDetailsBinding((LinearLayout) rootView, tagLayout);
  }
}
