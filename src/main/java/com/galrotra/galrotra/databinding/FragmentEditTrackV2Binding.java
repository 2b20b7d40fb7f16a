/*
 * Binds fragment_edit_track_v2, whose root is a LinearLayout. inflate builds the tree and hands it
 * to bind. bind looks up the six required ids in order and throws a NullPointerException naming
 * the first missing one. editTrackContainer is not looked up: bind passes the root itself, so it
 * and getRoot() are the same view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binding for fragment_edit_track_v2: the track edit card (editTrackContainer), its delete and save buttons, who shared the
 * track, its name and notes.
 */
public final class FragmentEditTrackV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Same object as rootView; it is set from the cast root rather than from an id.
   */
  @NonNull
  public final LinearLayout editTrackContainer;
  @NonNull
  public final Button editTrackDeleteButton;
  @NonNull
  public final Button editTrackSaveButton;
  @NonNull
  public final TextView editTrackLandsSharedBy;
  @NonNull
  public final TextView editTrackLandsSharedByChevron;
  /**
   * The title and notes are TextInputLayout wrappers, so the EditText inside each is reached
   * through the wrapper and is not held here.
   */
  @NonNull
  public final TextInputLayout editTrackTitle;
  @NonNull
  public final TextInputLayout editTrackNotes;

  private FragmentEditTrackV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editTrackContainer,
      @NonNull Button editTrackDeleteButton,
      @NonNull Button editTrackSaveButton,
      @NonNull TextView editTrackLandsSharedBy,
      @NonNull TextView editTrackLandsSharedByChevron,
      @NonNull TextInputLayout editTrackTitle,
      @NonNull TextInputLayout editTrackNotes) {
    this.rootView = rootView;
    this.editTrackContainer = editTrackContainer;
    this.editTrackDeleteButton = editTrackDeleteButton;
    this.editTrackSaveButton = editTrackSaveButton;
    this.editTrackLandsSharedBy = editTrackLandsSharedBy;
    this.editTrackLandsSharedByChevron = editTrackLandsSharedByChevron;
    this.editTrackTitle = editTrackTitle;
    this.editTrackNotes = editTrackNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params until it is added to a ViewGroup.
   */
  @NonNull
  public static FragmentEditTrackV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTrackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_edit_track_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTrackV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // delete_button is checked first, so if it and any later id are both missing, delete_button
      // is the one reported.
      id = R.id.edit_track_delete_button;
      Button editTrackDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (editTrackDeleteButton == null) {
        break missingId;
      }
      id = R.id.edit_track_save_button;
      Button editTrackSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editTrackSaveButton == null) {
        break missingId;
      }
      id = R.id.edit_track_lands_shared_by;
      TextView editTrackLandsSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (editTrackLandsSharedBy == null) {
        break missingId;
      }
      id = R.id.edit_track_lands_shared_by_chevron;
      TextView editTrackLandsSharedByChevron = ViewBindings.findChildViewById(rootView, id);
      if (editTrackLandsSharedByChevron == null) {
        break missingId;
      }
      id = R.id.edit_track_title;
      TextInputLayout editTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTrackTitle == null) {
        break missingId;
      }
      id = R.id.edit_track_notes;
      TextInputLayout editTrackNotes = ViewBindings.findChildViewById(rootView, id);
      if (editTrackNotes == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout twice, for rootView and for editTrackContainer. A root of
      // another type throws ClassCastException only here, after all six lookups have passed.
      return new FragmentEditTrackV2Binding((LinearLayout) rootView, (LinearLayout) rootView, editTrackDeleteButton, editTrackSaveButton, editTrackLandsSharedBy, editTrackLandsSharedByChevron, editTrackTitle, editTrackNotes);
    }
    // id holds the lookup that failed, because each successful lookup is followed by assigning the
    // next id before it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
