/*
 * Gives typed access to the views of the fragment_create_edit_waypoint layout, so callers read
 * fields instead of looking ids up. inflate builds the view tree and passes its root to bind. bind
 * looks up each required id under that root in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id. Only when all seventeen lookups
 * succeed does bind call the private constructor, so none of the views it looks up is stored as
 * null. The view found under pin_details_view is wrapped in its own WaypointPinDetailsBinding
 * rather than held directly.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binding for fragment_create_edit_waypoint: the create/edit waypoint card (bottomSheet, laid out with
 * CardSystemBottomSheetBehavior), its name and notes, folders (pinDetailsView), photos, colours and icons.
 */
public final class FragmentCreateEditWaypointBinding implements ViewBinding {
  /**
   * The exact view that was passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final LinearLayout bottomSheet;
  /**
   * Wraps the subtree found under pin_details_view; the views inside it are reached through this
   * nested binding, not through fields of this class.
   */
  @NonNull
  public final WaypointPinDetailsBinding pinDetailsView;
  @NonNull
  public final Button deleteButton;
  @NonNull
  public final Button saveButton;
  @NonNull
  public final EditText createWaypointTitleEdittext;
  @NonNull
  public final EditText createWaypointNotesInputEdittext;
  @NonNull
  public final Button createWaypointAddPhotosButton;
  @NonNull
  public final Button createWaypointEditPhotosButton;
  @NonNull
  public final RecyclerView photosRecyclerView;
  @NonNull
  public final RecyclerView editPhotosRecyclerView;
  @NonNull
  public final Button editPhotoDeleteButton;
  @NonNull
  public final RecyclerView colorRecyclerView;
  @NonNull
  public final RecyclerView typeRecyclerViewRecentTypesGrid;
  /**
   * bind reads this as a plain View, so any view class under type_group_all_divider satisfies the
   * lookup.
   */
  @NonNull
  public final View typeGroupAllDivider;
  @NonNull
  public final TextView typeGroupAllText;
  @NonNull
  public final TextView createWaypointAllTypesLabel;
  @NonNull
  public final RecyclerView typeRecyclerViewAllTypesGrid;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * already checked for null; the final fields are set once here.
   */
  private FragmentCreateEditWaypointBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet,
      @NonNull WaypointPinDetailsBinding pinDetailsView,
      @NonNull Button deleteButton,
      @NonNull Button saveButton,
      @NonNull EditText createWaypointTitleEdittext,
      @NonNull EditText createWaypointNotesInputEdittext,
      @NonNull Button createWaypointAddPhotosButton,
      @NonNull Button createWaypointEditPhotosButton,
      @NonNull RecyclerView photosRecyclerView,
      @NonNull RecyclerView editPhotosRecyclerView,
      @NonNull Button editPhotoDeleteButton,
      @NonNull RecyclerView colorRecyclerView,
      @NonNull RecyclerView typeRecyclerViewRecentTypesGrid,
      @NonNull View typeGroupAllDivider,
      @NonNull TextView typeGroupAllText,
      @NonNull TextView createWaypointAllTypesLabel,
      @NonNull RecyclerView typeRecyclerViewAllTypesGrid) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.pinDetailsView = pinDetailsView;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
    this.createWaypointTitleEdittext = createWaypointTitleEdittext;
    this.createWaypointNotesInputEdittext = createWaypointNotesInputEdittext;
    this.createWaypointAddPhotosButton = createWaypointAddPhotosButton;
    this.createWaypointEditPhotosButton = createWaypointEditPhotosButton;
    this.photosRecyclerView = photosRecyclerView;
    this.editPhotosRecyclerView = editPhotosRecyclerView;
    this.editPhotoDeleteButton = editPhotoDeleteButton;
    this.colorRecyclerView = colorRecyclerView;
    this.typeRecyclerViewRecentTypesGrid = typeRecyclerViewRecentTypesGrid;
    this.typeGroupAllDivider = typeGroupAllDivider;
    this.typeGroupAllText = typeGroupAllText;
    this.createWaypointAllTypesLabel = createWaypointAllTypesLabel;
    this.typeRecyclerViewAllTypesGrid = typeRecyclerViewAllTypesGrid;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, typed as CoordinatorLayout rather
   * than View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no layout params from a parent
   * until something adds it to a ViewGroup.
   */
  @NonNull
  public static FragmentCreateEditWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEditWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params, and
    // attaching is done by hand below, so the layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_create_edit_waypoint, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported when several are missing. For example,
   * with both delete_button and save_button absent, the delete_button check breaks out first and
   * that name goes into the message.
   */
  @NonNull
  public static FragmentCreateEditWaypointBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the return with break. id is left
    // holding the lookup that just failed, and the code after the block turns it into the error
    // message.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The included layout's root is found and checked first, then handed to
      // WaypointPinDetailsBinding.bind; that nested bind runs before the remaining ids here are
      // looked up.
      id = R.id.pin_details_view;
      View pinDetailsViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (pinDetailsViewRoot == null) {
        break missingId;
      }
      WaypointPinDetailsBinding pinDetailsView = WaypointPinDetailsBinding.bind(pinDetailsViewRoot);
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.create_waypoint_title_edittext;
      EditText createWaypointTitleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointTitleEdittext == null) {
        break missingId;
      }
      id = R.id.create_waypoint_notes_input_edittext;
      EditText createWaypointNotesInputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointNotesInputEdittext == null) {
        break missingId;
      }
      id = R.id.create_waypoint_add_photos_button;
      Button createWaypointAddPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointAddPhotosButton == null) {
        break missingId;
      }
      id = R.id.create_waypoint_edit_photos_button;
      Button createWaypointEditPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointEditPhotosButton == null) {
        break missingId;
      }
      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }
      id = R.id.edit_photos_recycler_view;
      RecyclerView editPhotosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editPhotosRecyclerView == null) {
        break missingId;
      }
      id = R.id.edit_photo_delete_button;
      Button editPhotoDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoDeleteButton == null) {
        break missingId;
      }
      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }
      id = R.id.type_recycler_view_recent_types_grid;
      RecyclerView typeRecyclerViewRecentTypesGrid = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerViewRecentTypesGrid == null) {
        break missingId;
      }
      id = R.id.type_group_all_divider;
      View typeGroupAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (typeGroupAllDivider == null) {
        break missingId;
      }
      id = R.id.type_group_all_text;
      TextView typeGroupAllText = ViewBindings.findChildViewById(rootView, id);
      if (typeGroupAllText == null) {
        break missingId;
      }
      id = R.id.create_waypoint_all_types_label;
      TextView createWaypointAllTypesLabel = ViewBindings.findChildViewById(rootView, id);
      if (createWaypointAllTypesLabel == null) {
        break missingId;
      }
      id = R.id.type_recycler_view_all_types_grid;
      RecyclerView typeRecyclerViewAllTypesGrid = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerViewAllTypesGrid == null) {
        break missingId;
      }
      // Reached only if no lookup broke out. The cast of rootView happens here, so a root that is
      // not a CoordinatorLayout throws ClassCastException only after every id was found.
      return new FragmentCreateEditWaypointBinding((CoordinatorLayout) rootView, bottomSheet, pinDetailsView, deleteButton, saveButton, createWaypointTitleEdittext, createWaypointNotesInputEdittext, createWaypointAddPhotosButton, createWaypointEditPhotosButton, photosRecyclerView, editPhotosRecyclerView, editPhotoDeleteButton, colorRecyclerView, typeRecyclerViewRecentTypesGrid, typeGroupAllDivider, typeGroupAllText, createWaypointAllTypesLabel, typeRecyclerViewAllTypesGrid);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // com.galrotra.galrotra:id/save_button, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
