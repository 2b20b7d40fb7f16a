/*
 * Binds the route details layout through a table. bind walks a fixed array of twelve view ids,
 * looks each up under the root, and stops with a NullPointerException naming the first id not
 * found. The found views are passed by position in an array to the constructor, which casts each
 * slot to its field's type.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** Binding for fragment_view_route_details: the saved route's details card. */
public final class FragmentViewRouteDetailsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView viewRouteTitleLayout;
  @NonNull public final TextView routeDistance;
  @NonNull public final TextView routeElevationGain;
  @NonNull public final TextView routeElevationLoss;
  @NonNull public final LinearLayout routeCoordinatesGroup;
  @NonNull public final TextView routeCoordinates;
  @NonNull public final Switch bottomSheetHideOnMap;
  @NonNull public final TextView viewRouteNotesLabel;
  @NonNull public final TextView viewRouteNotesInputLayout;
  @NonNull public final ComposeView routeDetailsActions;
  @NonNull public final ComposeView routeDetailsFolders;
  @NonNull public final ComposeView routeDetailsLandAreas;

  /**
   * views must follow the order of the ids array in bind: slot 0 is the title and slot 11 the
   * land-areas ComposeView. Inserting an id in one place without the other shifts every later
   * field, which either fails with ClassCastException or binds the wrong view.
   */
  private FragmentViewRouteDetailsBinding(@NonNull LinearLayout rootView, View[] views) {
    this.rootView = rootView;
    this.viewRouteTitleLayout = (TextView) views[0];
    this.routeDistance = (TextView) views[1];
    this.routeElevationGain = (TextView) views[2];
    this.routeElevationLoss = (TextView) views[3];
    this.routeCoordinatesGroup = (LinearLayout) views[4];
    this.routeCoordinates = (TextView) views[5];
    this.bottomSheetHideOnMap = (Switch) views[6];
    this.viewRouteNotesLabel = (TextView) views[7];
    this.viewRouteNotesInputLayout = (TextView) views[8];
    this.routeDetailsActions = (ComposeView) views[9];
    this.routeDetailsFolders = (ComposeView) views[10];
    this.routeDetailsLandAreas = (ComposeView) views[11];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewRouteDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewRouteDetailsBinding bind(@NonNull View rootView) {
    // Order here defines the slot each view lands in; add a new view by appending its id here and
    // its cast at the next index in the constructor.
    int[] ids = {
      R.id.view_route_title_layout, R.id.route_distance, R.id.route_elevation_gain, R.id.route_elevation_loss,
      R.id.route_coordinates_group, R.id.route_coordinates, R.id.bottom_sheet_hide_on_map, R.id.view_route_notes_label,
      R.id.view_route_notes_input_layout, R.id.route_details_actions, R.id.route_details_folders, R.id.route_details_land_areas,
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Throws on the first missing view, so later ids are never looked up; the message carries
        // the resource name, for example route_distance's if index 1 is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentViewRouteDetailsBinding((LinearLayout) rootView, views);
  }
}
