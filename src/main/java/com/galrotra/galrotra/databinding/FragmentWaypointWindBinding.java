/*
 * Binds the waypoint wind layout by searching the inflated CoordinatorLayout in the constructor
 * itself, one findViewById per field, rather than through a separate bind step. inflate is the
 * only way in: it inflates detached, adds the root to parent when asked, casts the root and
 * constructs the binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

/** View binding of fragment_waypoint_wind (the waypoint wind tool). */
public final class FragmentWaypointWindBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  /**
   * Looked up by id under the CoordinatorLayout, so it is a descendant, not the root returned by
   * getRoot.
   */
  @NonNull public final ConstraintLayout waypointWindRoot;
  @NonNull public final RadioGroup waypointWindTypeRadioGroup;
  @NonNull public final RecyclerView waypointWindDirectionRecyclerView;
  @NonNull public final TextView waypointWindApplyInfo;
  @NonNull public final TextView waypointWindRemoveInfo;
  @NonNull public final Guideline waypointWindCancelButtonGuideline;
  @NonNull public final Guideline waypointWindApplyButtonGuideline;
  @NonNull public final Button waypointWindRemoveButton;
  @NonNull public final Button waypointWindCancelButton;
  @NonNull public final Button waypointWindApplyButton;
  @NonNull public final Button waypointWindUpgradeButton;

  /**
   * Each field takes the root's findViewById result for its id, in declaration order; the two
   * guidelines are looked up like any other view.
   */
  private FragmentWaypointWindBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    waypointWindRoot = rootView.findViewById(R.id.waypoint_wind_root);
    waypointWindTypeRadioGroup = rootView.findViewById(R.id.waypoint_wind_type_radio_group);
    waypointWindDirectionRecyclerView = rootView.findViewById(R.id.waypoint_wind_direction_recycler_view);
    waypointWindApplyInfo = rootView.findViewById(R.id.waypoint_wind_apply_info);
    waypointWindRemoveInfo = rootView.findViewById(R.id.waypoint_wind_remove_info);
    waypointWindCancelButtonGuideline = rootView.findViewById(R.id.waypoint_wind_cancel_button_guideline);
    waypointWindApplyButtonGuideline = rootView.findViewById(R.id.waypoint_wind_apply_button_guideline);
    waypointWindRemoveButton = rootView.findViewById(R.id.waypoint_wind_remove_button);
    waypointWindCancelButton = rootView.findViewById(R.id.waypoint_wind_cancel_button);
    waypointWindApplyButton = rootView.findViewById(R.id.waypoint_wind_apply_button);
    waypointWindUpgradeButton = rootView.findViewById(R.id.waypoint_wind_upgrade_button);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root view, which the constructor
    // needs to search from.
    View root = inflater.inflate(R.layout.fragment_waypoint_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a CoordinatorLayout; the views are found before
    // the binding is returned, so they are set as soon as inflate returns.
    return new FragmentWaypointWindBinding((CoordinatorLayout) root);
  }
}
