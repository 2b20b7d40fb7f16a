/*
 * Binds the CoordinatorLayout root of fragment_save_track_v2 to eight children: a LinearLayout
 * bottom sheet, three Buttons, two RecyclerViews and two EditTexts. The one-argument inflate
 * builds the layout with no parent. The three-argument form lets a parent shape it and can attach
 * it. Both hand the root to bind, which finds ids in a fixed order, throws NullPointerException
 * naming the first absent one, and is the only path to the private constructor. This class sets no
 * adapters on the RecyclerViews and no text on the EditTexts.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binding for fragment_save_track_v2: the save card of a stopped recording (bottomSheet, laid out with
 * CardSystemBottomSheetBehavior), its delete/resume/save buttons, quick stats, name, notes and folders.
 */
public final class FragmentSaveTrackV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  /**
   * Found under R.id.bottom_sheet. It is a child of the CoordinatorLayout root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout bottomSheet;
  @NonNull
  public final Button saveTrackDeleteChip;
  @NonNull
  public final Button saveTrackResumeChip;
  @NonNull
  public final Button saveTrackSaveChip;
  @NonNull
  public final RecyclerView saveTrackQuickStatRecycler;
  @NonNull
  public final EditText saveTrackTitleEdittext;
  @NonNull
  public final EditText saveTrackNotesInputEdittext;
  @NonNull
  public final RecyclerView saveTrackContentCollections;

  private FragmentSaveTrackV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet,
      @NonNull Button saveTrackDeleteChip,
      @NonNull Button saveTrackResumeChip,
      @NonNull Button saveTrackSaveChip,
      @NonNull RecyclerView saveTrackQuickStatRecycler,
      @NonNull EditText saveTrackTitleEdittext,
      @NonNull EditText saveTrackNotesInputEdittext,
      @NonNull RecyclerView saveTrackContentCollections) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.saveTrackDeleteChip = saveTrackDeleteChip;
    this.saveTrackResumeChip = saveTrackResumeChip;
    this.saveTrackSaveChip = saveTrackSaveChip;
    this.saveTrackQuickStatRecycler = saveTrackQuickStatRecycler;
    this.saveTrackTitleEdittext = saveTrackTitleEdittext;
    this.saveTrackNotesInputEdittext = saveTrackNotesInputEdittext;
    this.saveTrackContentCollections = saveTrackContentCollections;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveTrackV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent. Because false is passed, the
    // inflate below never calls parent.addView, so the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveTrackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using parent for layout params.
    // addView attaches it only when attachToParent is true, and that throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.fragment_save_track_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveTrackV2Binding bind(@NonNull View rootView) {
    // Set before each lookup in the order sheet, delete, resume, save, quick stats, title, notes,
    // collections. For example, a layout with every view except save_track_notes_input_edittext
    // leaves id at that value, the collections list is never looked up, and the message ends in
    // id/save_track_notes_input_edittext.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.save_track_delete_chip;
      Button saveTrackDeleteChip = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackDeleteChip == null) {
        break missingId;
      }
      id = R.id.save_track_resume_chip;
      Button saveTrackResumeChip = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackResumeChip == null) {
        break missingId;
      }
      id = R.id.save_track_save_chip;
      Button saveTrackSaveChip = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackSaveChip == null) {
        break missingId;
      }
      id = R.id.save_track_quick_stat_recycler;
      RecyclerView saveTrackQuickStatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackQuickStatRecycler == null) {
        break missingId;
      }
      id = R.id.save_track_title_edittext;
      EditText saveTrackTitleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackTitleEdittext == null) {
        break missingId;
      }
      id = R.id.save_track_notes_input_edittext;
      EditText saveTrackNotesInputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackNotesInputEdittext == null) {
        break missingId;
      }
      id = R.id.save_track_content_collections;
      RecyclerView saveTrackContentCollections = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackContentCollections == null) {
        break missingId;
      }
      // Reached only when all eight lookups find a view. A root that is not a CoordinatorLayout
      // still fails here with ClassCastException.
      return new FragmentSaveTrackV2Binding((CoordinatorLayout) rootView, bottomSheet, saveTrackDeleteChip, saveTrackResumeChip, saveTrackSaveChip, saveTrackQuickStatRecycler, saveTrackTitleEdittext, saveTrackNotesInputEdittext, saveTrackContentCollections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
