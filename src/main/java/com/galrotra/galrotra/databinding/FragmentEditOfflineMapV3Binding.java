/*
 * Binds fragment_edit_offline_map_v3, wrapping four included layouts (current size, detail slider,
 * notes and title) in their own bindings and holding the buttons, the quick-stat list and the
 * bottom sheet directly. bind walks the ids in order and throws a NullPointerException that names
 * the first one it cannot find. Each included layout is bound as soon as its root is found, before
 * later ids are checked. fragmentEditOfflineMapRoot is the bound root itself, so it and getRoot()
 * return one object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * The fields hold nested bindings for included layouts and plain views for the rest; all are final
 * and assigned only by the constructor.
 */
public final class FragmentEditOfflineMapV3Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button editOfflineMapCancelButton;

  /**
   * A nested binding over the view under edit_offline_map_current_size; the views inside it are
   * reached through this binding.
   */
  @NonNull
  public final OfflineMapCurrentSizeLayoutBinding editOfflineMapCurrentSize;

  @NonNull
  public final Button editOfflineMapDeleteButton;

  @NonNull
  public final EditOfflineMapDetailSliderBinding editOfflineMapDetailSlider;

  @NonNull
  public final EditableNotesLayoutBinding editOfflineMapNotes;

  @NonNull
  public final RecyclerView editOfflineMapQuickStatRecycler;

  @NonNull
  public final Button editOfflineMapSaveButton;

  @NonNull
  public final EditableTitleLayoutBinding editOfflineMapTitle;

  @NonNull
  public final LinearLayout fragmentEditOfflineMapBottomsheet;

  /**
   * Not looked up by id: bind passes the cast root here as well as to rootView.
   */
  @NonNull
  public final CoordinatorLayout fragmentEditOfflineMapRoot;

  private FragmentEditOfflineMapV3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button editOfflineMapCancelButton,
      @NonNull OfflineMapCurrentSizeLayoutBinding editOfflineMapCurrentSize,
      @NonNull Button editOfflineMapDeleteButton,
      @NonNull EditOfflineMapDetailSliderBinding editOfflineMapDetailSlider,
      @NonNull EditableNotesLayoutBinding editOfflineMapNotes,
      @NonNull RecyclerView editOfflineMapQuickStatRecycler, @NonNull Button editOfflineMapSaveButton,
      @NonNull EditableTitleLayoutBinding editOfflineMapTitle,
      @NonNull LinearLayout fragmentEditOfflineMapBottomsheet,
      @NonNull CoordinatorLayout fragmentEditOfflineMapRoot) {
    this.rootView = rootView;
    this.editOfflineMapCancelButton = editOfflineMapCancelButton;
    this.editOfflineMapCurrentSize = editOfflineMapCurrentSize;
    this.editOfflineMapDeleteButton = editOfflineMapDeleteButton;
    this.editOfflineMapDetailSlider = editOfflineMapDetailSlider;
    this.editOfflineMapNotes = editOfflineMapNotes;
    this.editOfflineMapQuickStatRecycler = editOfflineMapQuickStatRecycler;
    this.editOfflineMapSaveButton = editOfflineMapSaveButton;
    this.editOfflineMapTitle = editOfflineMapTitle;
    this.fragmentEditOfflineMapBottomsheet = fragmentEditOfflineMapBottomsheet;
    this.fragmentEditOfflineMapRoot = fragmentEditOfflineMapRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The tree is inflated unattached and then added
   * with addView, so the layout's root, not the parent, is bound.
   */
  @NonNull
  public static FragmentEditOfflineMapV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_offline_map_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditOfflineMapV3Binding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still naming that lookup, which skips
    // the return.
    missingId: {
      id = R.id.edit_offline_map_cancel_button;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.edit_offline_map_current_size;
      View currentSize = ViewBindings.findChildViewById(rootView, id);
      if (currentSize == null) {
        break missingId;
      }
      // Bound before edit_offline_map_delete_button is looked up, so this nested bind runs even if
      // a later id is missing.
      OfflineMapCurrentSizeLayoutBinding binding_currentSize = OfflineMapCurrentSizeLayoutBinding.bind(currentSize);
      id = R.id.edit_offline_map_delete_button;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }
      id = R.id.edit_offline_map_detail_slider;
      View detailSlider = ViewBindings.findChildViewById(rootView, id);
      if (detailSlider == null) {
        break missingId;
      }
      EditOfflineMapDetailSliderBinding binding_detailSlider = EditOfflineMapDetailSliderBinding.bind(detailSlider);
      id = R.id.edit_offline_map_notes;
      View notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }
      EditableNotesLayoutBinding binding_notes = EditableNotesLayoutBinding.bind(notes);
      id = R.id.edit_offline_map_quick_stat_recycler;
      RecyclerView quickStats = ViewBindings.findChildViewById(rootView, id);
      if (quickStats == null) {
        break missingId;
      }
      id = R.id.edit_offline_map_save_button;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }
      id = R.id.edit_offline_map_title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      EditableTitleLayoutBinding binding_title = EditableTitleLayoutBinding.bind(title);
      id = R.id.fragment_edit_offline_map_bottomsheet;
      LinearLayout bottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheet == null) {
        break missingId;
      }
      // The cast is done once and used for both root parameters. It throws ClassCastException if
      // the root is not a CoordinatorLayout, and only after all nine lookups have succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new FragmentEditOfflineMapV3Binding(root, cancel, binding_currentSize, delete,
          binding_detailSlider, binding_notes, quickStats, save, binding_title, bottomsheet, root);
    }
    // For example, with notes and title both absent, id is edit_offline_map_notes because that
    // lookup breaks out first, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
