/*
 * Holds direct references to the views of a wind-direction selector layout: a ConstraintLayout
 * root, eight CompassDirectionSelector children, a Group and a TextView. The static bind method
 * looks up each child by resource id under a given root view. At the first lookup that returns
 * null it stops and throws a NullPointerException naming that view's resource. When every child is
 * found, it casts the root to ConstraintLayout and builds the binding from it, and getRoot returns
 * that root.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.markup.CompassDirectionSelector;

public final class WindDirectionSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorE;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorN;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorNe;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorNw;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorS;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorSe;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorSw;

  @NonNull
  public final CompassDirectionSelector compassDirectionSelectorW;

  @NonNull
  public final Group optimalDirectionGroup;

  @NonNull
  public final TextView testWaypoint;

  /**
   * As bind builds it, this is the same object as rootView, since both come from the one cast
   * root.
   */
  @NonNull
  public final ConstraintLayout windDirectionSelector;

  /**
   * Stores the references exactly as given with no checks, so a caller using this constructor
   * directly must supply all of them itself.
   */
  public WindDirectionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompassDirectionSelector compassDirectionSelectorE,
      @NonNull CompassDirectionSelector compassDirectionSelectorN,
      @NonNull CompassDirectionSelector compassDirectionSelectorNe,
      @NonNull CompassDirectionSelector compassDirectionSelectorNw,
      @NonNull CompassDirectionSelector compassDirectionSelectorS,
      @NonNull CompassDirectionSelector compassDirectionSelectorSe,
      @NonNull CompassDirectionSelector compassDirectionSelectorSw,
      @NonNull CompassDirectionSelector compassDirectionSelectorW,
      @NonNull Group optimalDirectionGroup, @NonNull TextView testWaypoint,
      @NonNull ConstraintLayout windDirectionSelector) {
    this.rootView = rootView;
    this.compassDirectionSelectorE = compassDirectionSelectorE;
    this.compassDirectionSelectorN = compassDirectionSelectorN;
    this.compassDirectionSelectorNe = compassDirectionSelectorNe;
    this.compassDirectionSelectorNw = compassDirectionSelectorNw;
    this.compassDirectionSelectorS = compassDirectionSelectorS;
    this.compassDirectionSelectorSe = compassDirectionSelectorSe;
    this.compassDirectionSelectorSw = compassDirectionSelectorSw;
    this.compassDirectionSelectorW = compassDirectionSelectorW;
    this.optimalDirectionGroup = optimalDirectionGroup;
    this.testWaypoint = testWaypoint;
    this.windDirectionSelector = windDirectionSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout. Otherwise the cast below throws
   * ClassCastException, but only after all ten child lookups have succeeded.
   */
  @NonNull
  public static WindDirectionSelectorBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any failed lookup breaks straight out of this block to the throw, so the return is reached
    // only when all ten children exist. For example, if the east selector is found but the north
    // one is not, id is compass_direction_selector_n and the error names that resource.
    missingId: {
      id = R.id.compass_direction_selector_e;
      CompassDirectionSelector compassDirectionSelectorE = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorE == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_n;
      CompassDirectionSelector compassDirectionSelectorN = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorN == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_ne;
      CompassDirectionSelector compassDirectionSelectorNe = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorNe == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_nw;
      CompassDirectionSelector compassDirectionSelectorNw = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorNw == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_s;
      CompassDirectionSelector compassDirectionSelectorS = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorS == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_se;
      CompassDirectionSelector compassDirectionSelectorSe = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorSe == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_sw;
      CompassDirectionSelector compassDirectionSelectorSw = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorSw == null) {
        break missingId;
      }

      id = R.id.compass_direction_selector_w;
      CompassDirectionSelector compassDirectionSelectorW = ViewBindings.findChildViewById(rootView, id);
      if (compassDirectionSelectorW == null) {
        break missingId;
      }

      id = R.id.optimal_direction_group;
      Group optimalDirectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optimalDirectionGroup == null) {
        break missingId;
      }

      id = R.id.test_waypoint;
      TextView testWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (testWaypoint == null) {
        break missingId;
      }

      // No lookup is made for this reference: the root itself is reused.
      ConstraintLayout windDirectionSelector = (ConstraintLayout) rootView;

      return new WindDirectionSelectorBinding((ConstraintLayout) rootView,
          compassDirectionSelectorE, compassDirectionSelectorN, compassDirectionSelectorNe,
          compassDirectionSelectorNw, compassDirectionSelectorS, compassDirectionSelectorSe,
          compassDirectionSelectorSw, compassDirectionSelectorW, optimalDirectionGroup, testWaypoint,
          windDirectionSelector);
    }
    // Turns the numeric id into its resource name so the message is readable; this runs only when
    // a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
