/*
 * Binds the callout's bottom-sheet menu: a LinearLayout root and fourteen TextViews, one per
 * action. bind looks each view up in a fixed order and stores it in a fourteen-slot array, and the
 * private constructor copies the slots into named fields. The slot each id gets in bind must match
 * the slot each field reads in the constructor; reordering one side alone would wire a field to
 * another action's view. inflate builds the view from markup_callout_bottom_sheet and passes the
 * root to bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for markup_callout_bottom_sheet: a LinearLayout holding one required TextView per menu action. */
public final class MarkupCalloutBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView markupCalloutBottomSheetViewEdit;

  @NonNull
  public final TextView markupCalloutBottomSheetSaveOffline;

  @NonNull
  public final TextView markupCalloutBottomSheetAddToCollection;

  @NonNull
  public final TextView markupCalloutBottomSheetRemoveFromCollection;

  @NonNull
  public final TextView markupCalloutBottomSheetRemoveFromLandArea;

  @NonNull
  public final TextView markupCalloutBottomSheetShare;

  @NonNull
  public final TextView markupCalloutBottomSheetGotoWaypoint;

  @NonNull
  public final TextView markupCalloutBottomSheetNavtoWaypoint;

  @NonNull
  public final TextView markupCalloutBottomSheetShowOnMap;

  @NonNull
  public final TextView markupCalloutBottomSheetHideOnMap;

  @NonNull
  public final TextView markupCalloutBottomSheetAddPhoto;

  @NonNull
  public final TextView markupCalloutBottomSheetDelete;

  @NonNull
  public final TextView markupCalloutBottomSheetTrimTrack;

  @NonNull
  public final TextView markupCalloutBottomSheetExport;

  /**
   * Expects an array of at least fourteen entries in the order bind fills it, from index 0 for
   * view_edit to index 13 for export. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  private MarkupCalloutBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView[] views) {
    this.rootView = rootView;
    this.markupCalloutBottomSheetViewEdit = views[0];
    this.markupCalloutBottomSheetSaveOffline = views[1];
    this.markupCalloutBottomSheetAddToCollection = views[2];
    this.markupCalloutBottomSheetRemoveFromCollection = views[3];
    this.markupCalloutBottomSheetRemoveFromLandArea = views[4];
    this.markupCalloutBottomSheetShare = views[5];
    this.markupCalloutBottomSheetGotoWaypoint = views[6];
    this.markupCalloutBottomSheetNavtoWaypoint = views[7];
    this.markupCalloutBottomSheetShowOnMap = views[8];
    this.markupCalloutBottomSheetHideOnMap = views[9];
    this.markupCalloutBottomSheetAddPhoto = views[10];
    this.markupCalloutBottomSheetDelete = views[11];
    this.markupCalloutBottomSheetTrimTrack = views[12];
    this.markupCalloutBottomSheetExport = views[13];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkupCalloutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkupCalloutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives layout params; attaching is done just below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.markup_callout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkupCalloutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Sized to the fourteen menu actions. Each lookup below writes the next slot in order, and the
    // constructor reads the slots by the same indices.
    TextView[] views = new TextView[14];
    // Every lookup sets id first, so a break leaves id on the first missing view. For instance, if
    // the first five are found and markup_callout_bottom_sheet_share is absent, slots 0 to 4 are
    // filled, the array is dropped, and the message names the share id.
    missingId: {
      id = R.id.markup_callout_bottom_sheet_view_edit;
      views[0] = ViewBindings.findChildViewById(rootView, id);
      if (views[0] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_save_offline;
      views[1] = ViewBindings.findChildViewById(rootView, id);
      if (views[1] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_add_to_collection;
      views[2] = ViewBindings.findChildViewById(rootView, id);
      if (views[2] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_remove_from_collection;
      views[3] = ViewBindings.findChildViewById(rootView, id);
      if (views[3] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_remove_from_land_area;
      views[4] = ViewBindings.findChildViewById(rootView, id);
      if (views[4] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_share;
      views[5] = ViewBindings.findChildViewById(rootView, id);
      if (views[5] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_goto_waypoint;
      views[6] = ViewBindings.findChildViewById(rootView, id);
      if (views[6] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_navto_waypoint;
      views[7] = ViewBindings.findChildViewById(rootView, id);
      if (views[7] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_show_on_map;
      views[8] = ViewBindings.findChildViewById(rootView, id);
      if (views[8] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_hide_on_map;
      views[9] = ViewBindings.findChildViewById(rootView, id);
      if (views[9] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_add_photo;
      views[10] = ViewBindings.findChildViewById(rootView, id);
      if (views[10] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_delete;
      views[11] = ViewBindings.findChildViewById(rootView, id);
      if (views[11] == null) {
        break missingId;
      }
      id = R.id.markup_callout_bottom_sheet_trim_track;
      views[12] = ViewBindings.findChildViewById(rootView, id);
      if (views[12] == null) {
        break missingId;
      }
      // Export is the last slot, index 13. Adding a menu view means growing the array and adding
      // both a lookup here and an assignment in the constructor.
      id = R.id.markup_callout_bottom_sheet_export;
      views[13] = ViewBindings.findChildViewById(rootView, id);
      if (views[13] == null) {
        break missingId;
      }
      // Reached only after all fourteen lookups succeeded, so no slot passed to the constructor is
      // null.
      return new MarkupCalloutBottomSheetBinding((LinearLayout) rootView, views);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
