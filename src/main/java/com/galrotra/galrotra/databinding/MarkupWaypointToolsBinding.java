/*
 * Holds typed references to the views of a waypoint tools panel, which has a radius set of
 * controls and a wind set, so callers can reach each view without looking it up by id again. The
 * static bind method builds an instance. It searches the given root for each required child by id
 * in a fixed order, then passes every child, plus the root cast to ConstraintLayout, to the
 * constructor. Every field is final and set once, so a binding stays tied to the view tree it was
 * bound to, and a new tree needs a new bind call.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.markup.WindDirectionIndicator;

/**
 * Implements ViewBinding, so code that knows only that interface can still get the root through
 * getRoot.
 */
public final class MarkupWaypointToolsBinding implements ViewBinding {
  /**
   * The root passed to bind, and the value getRoot returns; it is the same object stored in
   * waypointToolsRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it lists by id, so
   * one call on a group changes a whole cluster of views at once.
   */
  @NonNull
  public final Group radiusActiveGroup;

  @NonNull
  public final Group radiusAddGroup;

  @NonNull
  public final AppCompatImageView radiusAddIcon;

  @NonNull
  public final Group radiusBasicGroup;

  /**
   * Held as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View radiusBox;

  @NonNull
  public final Group radiusDetailsGroup;

  @NonNull
  public final MaterialTextView radiusEditText;

  @NonNull
  public final Group radiusGroup;

  @NonNull
  public final AppCompatImageView radiusIcon;

  @NonNull
  public final Group radiusInfoGroup;

  @NonNull
  public final MaterialTextView radiusLabel;

  @NonNull
  public final Group radiusMasterGroup;

  @NonNull
  public final MaterialTextView radiusRangeDetailsText;

  @NonNull
  public final MaterialTextView radiusRangeText;

  @NonNull
  public final MaterialTextView radiusSetInfo;

  @NonNull
  public final View radiusTouchTarget;

  @NonNull
  public final SwitchCompat radiusVisibilityToggle;

  @NonNull
  public final MaterialTextView toolsHeader;

  /**
   * Not found through a child lookup: bind fills this with the root itself, so it and rootView are
   * one object and either can be used.
   */
  @NonNull
  public final ConstraintLayout waypointToolsRoot;

  @NonNull
  public final AppCompatImageView windAddIcon;

  @NonNull
  public final View windBox;

  @NonNull
  public final MaterialTextView windDataOptimalText;

  @NonNull
  public final MaterialTextView windDataText;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references and draws nothing itself; it is held so code can reach it.
   */
  @NonNull
  public final Barrier windDirectionIconBarrierEnd;

  @NonNull
  public final Barrier windDirectionIconBarrierTop;

  @NonNull
  public final WindDirectionIndicator windDirectionIndicator;

  @NonNull
  public final MaterialTextView windDirectionTitle;

  @NonNull
  public final MaterialTextView windEditText;

  @NonNull
  public final Group windMasterGroup;

  @NonNull
  public final AppCompatImageView windOfflineIcon;

  @NonNull
  public final MaterialTextView windOfflineText;

  @NonNull
  public final MaterialTextView windSetInfo;

  @NonNull
  public final Barrier windTextBarrier;

  @NonNull
  public final View windTouchTarget;

  @NonNull
  public final SwitchCompat windVisibilityToggle;

  public MarkupWaypointToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group radiusActiveGroup, @NonNull Group radiusAddGroup,
      @NonNull AppCompatImageView radiusAddIcon, @NonNull Group radiusBasicGroup,
      @NonNull View radiusBox, @NonNull Group radiusDetailsGroup,
      @NonNull MaterialTextView radiusEditText, @NonNull Group radiusGroup,
      @NonNull AppCompatImageView radiusIcon, @NonNull Group radiusInfoGroup,
      @NonNull MaterialTextView radiusLabel, @NonNull Group radiusMasterGroup,
      @NonNull MaterialTextView radiusRangeDetailsText, @NonNull MaterialTextView radiusRangeText,
      @NonNull MaterialTextView radiusSetInfo, @NonNull View radiusTouchTarget,
      @NonNull SwitchCompat radiusVisibilityToggle, @NonNull MaterialTextView toolsHeader,
      @NonNull ConstraintLayout waypointToolsRoot, @NonNull AppCompatImageView windAddIcon,
      @NonNull View windBox, @NonNull MaterialTextView windDataOptimalText,
      @NonNull MaterialTextView windDataText, @NonNull Barrier windDirectionIconBarrierEnd,
      @NonNull Barrier windDirectionIconBarrierTop,
      @NonNull WindDirectionIndicator windDirectionIndicator,
      @NonNull MaterialTextView windDirectionTitle, @NonNull MaterialTextView windEditText,
      @NonNull Group windMasterGroup, @NonNull AppCompatImageView windOfflineIcon,
      @NonNull MaterialTextView windOfflineText, @NonNull MaterialTextView windSetInfo,
      @NonNull Barrier windTextBarrier, @NonNull View windTouchTarget,
      @NonNull SwitchCompat windVisibilityToggle) {
    this.rootView = rootView;
    this.radiusActiveGroup = radiusActiveGroup;
    this.radiusAddGroup = radiusAddGroup;
    this.radiusAddIcon = radiusAddIcon;
    this.radiusBasicGroup = radiusBasicGroup;
    this.radiusBox = radiusBox;
    this.radiusDetailsGroup = radiusDetailsGroup;
    this.radiusEditText = radiusEditText;
    this.radiusGroup = radiusGroup;
    this.radiusIcon = radiusIcon;
    this.radiusInfoGroup = radiusInfoGroup;
    this.radiusLabel = radiusLabel;
    this.radiusMasterGroup = radiusMasterGroup;
    this.radiusRangeDetailsText = radiusRangeDetailsText;
    this.radiusRangeText = radiusRangeText;
    this.radiusSetInfo = radiusSetInfo;
    this.radiusTouchTarget = radiusTouchTarget;
    this.radiusVisibilityToggle = radiusVisibilityToggle;
    this.toolsHeader = toolsHeader;
    this.waypointToolsRoot = waypointToolsRoot;
    this.windAddIcon = windAddIcon;
    this.windBox = windBox;
    this.windDataOptimalText = windDataOptimalText;
    this.windDataText = windDataText;
    this.windDirectionIconBarrierEnd = windDirectionIconBarrierEnd;
    this.windDirectionIconBarrierTop = windDirectionIconBarrierTop;
    this.windDirectionIndicator = windDirectionIndicator;
    this.windDirectionTitle = windDirectionTitle;
    this.windEditText = windEditText;
    this.windMasterGroup = windMasterGroup;
    this.windOfflineIcon = windOfflineIcon;
    this.windOfflineText = windOfflineText;
    this.windSetInfo = windSetInfo;
    this.windTextBarrier = windTextBarrier;
    this.windTouchTarget = windTouchTarget;
    this.windVisibilityToggle = windVisibilityToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only if every required child exists under rootView; rootView must also be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static MarkupWaypointToolsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the exception below.
    int id;
    // The block ends in a return, so control falls past it only through a break; reaching the
    // lines after it always means a lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both radius_active_group
      // and radius_add_group are absent, only radius_active_group is reported.
      id = R.id.radius_active_group;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. The result is cast to the variable's type, so a view that has this id but another
      // class throws ClassCastException here instead of yielding null.
      Group radiusActiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusActiveGroup == null) {
        break missingId;
      }

      id = R.id.radius_add_group;
      Group radiusAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusAddGroup == null) {
        break missingId;
      }

      id = R.id.radius_add_icon;
      AppCompatImageView radiusAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (radiusAddIcon == null) {
        break missingId;
      }

      id = R.id.radius_basic_group;
      Group radiusBasicGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusBasicGroup == null) {
        break missingId;
      }

      id = R.id.radius_box;
      View radiusBox = ViewBindings.findChildViewById(rootView, id);
      if (radiusBox == null) {
        break missingId;
      }

      id = R.id.radius_details_group;
      Group radiusDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusDetailsGroup == null) {
        break missingId;
      }

      id = R.id.radius_edit_text;
      MaterialTextView radiusEditText = ViewBindings.findChildViewById(rootView, id);
      if (radiusEditText == null) {
        break missingId;
      }

      id = R.id.radius_group;
      Group radiusGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusGroup == null) {
        break missingId;
      }

      id = R.id.radius_icon;
      AppCompatImageView radiusIcon = ViewBindings.findChildViewById(rootView, id);
      if (radiusIcon == null) {
        break missingId;
      }

      id = R.id.radius_info_group;
      Group radiusInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusInfoGroup == null) {
        break missingId;
      }

      id = R.id.radius_label;
      MaterialTextView radiusLabel = ViewBindings.findChildViewById(rootView, id);
      if (radiusLabel == null) {
        break missingId;
      }

      id = R.id.radius_master_group;
      Group radiusMasterGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiusMasterGroup == null) {
        break missingId;
      }

      id = R.id.radius_range_details_text;
      MaterialTextView radiusRangeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (radiusRangeDetailsText == null) {
        break missingId;
      }

      id = R.id.radius_range_text;
      MaterialTextView radiusRangeText = ViewBindings.findChildViewById(rootView, id);
      if (radiusRangeText == null) {
        break missingId;
      }

      id = R.id.radius_set_info;
      MaterialTextView radiusSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (radiusSetInfo == null) {
        break missingId;
      }

      id = R.id.radius_touch_target;
      View radiusTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (radiusTouchTarget == null) {
        break missingId;
      }

      id = R.id.radius_visibility_toggle;
      SwitchCompat radiusVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (radiusVisibilityToggle == null) {
        break missingId;
      }

      id = R.id.tools_header;
      MaterialTextView toolsHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolsHeader == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child lookup skips rootView. If the
      // root is not a ConstraintLayout, this throws ClassCastException after the eighteen lookups
      // above have already succeeded. id still holds R.id.tools_header, which does no harm because
      // this line cannot break out.
      ConstraintLayout waypointToolsRoot = (ConstraintLayout) rootView;

      id = R.id.wind_add_icon;
      AppCompatImageView windAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (windAddIcon == null) {
        break missingId;
      }

      id = R.id.wind_box;
      View windBox = ViewBindings.findChildViewById(rootView, id);
      if (windBox == null) {
        break missingId;
      }

      id = R.id.wind_data_optimal_text;
      MaterialTextView windDataOptimalText = ViewBindings.findChildViewById(rootView, id);
      if (windDataOptimalText == null) {
        break missingId;
      }

      id = R.id.wind_data_text;
      MaterialTextView windDataText = ViewBindings.findChildViewById(rootView, id);
      if (windDataText == null) {
        break missingId;
      }

      id = R.id.wind_direction_icon_barrier_end;
      Barrier windDirectionIconBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionIconBarrierEnd == null) {
        break missingId;
      }

      id = R.id.wind_direction_icon_barrier_top;
      Barrier windDirectionIconBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionIconBarrierTop == null) {
        break missingId;
      }

      id = R.id.wind_direction_indicator;
      WindDirectionIndicator windDirectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionIndicator == null) {
        break missingId;
      }

      id = R.id.wind_direction_title;
      MaterialTextView windDirectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionTitle == null) {
        break missingId;
      }

      id = R.id.wind_edit_text;
      MaterialTextView windEditText = ViewBindings.findChildViewById(rootView, id);
      if (windEditText == null) {
        break missingId;
      }

      id = R.id.wind_master_group;
      Group windMasterGroup = ViewBindings.findChildViewById(rootView, id);
      if (windMasterGroup == null) {
        break missingId;
      }

      id = R.id.wind_offline_icon;
      AppCompatImageView windOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (windOfflineIcon == null) {
        break missingId;
      }

      id = R.id.wind_offline_text;
      MaterialTextView windOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (windOfflineText == null) {
        break missingId;
      }

      id = R.id.wind_set_info;
      MaterialTextView windSetInfo = ViewBindings.findChildViewById(rootView, id);
      if (windSetInfo == null) {
        break missingId;
      }

      id = R.id.wind_text_barrier;
      Barrier windTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (windTextBarrier == null) {
        break missingId;
      }

      id = R.id.wind_touch_target;
      View windTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (windTouchTarget == null) {
        break missingId;
      }

      id = R.id.wind_visibility_toggle;
      SwitchCompat windVisibilityToggle = ViewBindings.findChildViewById(rootView, id);
      if (windVisibilityToggle == null) {
        break missingId;
      }

      // Reached only after all 34 lookups have found a view. rootView is cast again and passed
      // twice, as rootView and as waypointToolsRoot, which is why those two fields are identical.
      return new MarkupWaypointToolsBinding((ConstraintLayout) rootView, radiusActiveGroup,
          radiusAddGroup, radiusAddIcon, radiusBasicGroup, radiusBox, radiusDetailsGroup,
          radiusEditText, radiusGroup, radiusIcon, radiusInfoGroup, radiusLabel, radiusMasterGroup,
          radiusRangeDetailsText, radiusRangeText, radiusSetInfo, radiusTouchTarget,
          radiusVisibilityToggle, toolsHeader, waypointToolsRoot, windAddIcon, windBox,
          windDataOptimalText, windDataText, windDirectionIconBarrierEnd,
          windDirectionIconBarrierTop, windDirectionIndicator, windDirectionTitle, windEditText,
          windMasterGroup, windOfflineIcon, windOfflineText, windSetInfo, windTextBarrier,
          windTouchTarget, windVisibilityToggle);
    }
    // id holds the first lookup that failed. getResourceName turns it into a name of the form
    // package:type/entry; for example, the name ends in id/radius_box when radius_box is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. A layout
    // that lacks any required id fails on every bind, not only on some calls.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
