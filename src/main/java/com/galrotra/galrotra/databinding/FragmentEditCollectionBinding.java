/*
 * Binds fragment_edit_collection: the bottom sheet is wrapped in a
 * SelectContentBottomSheetBinding, and the footer's four views are held directly. bind stops early
 * only when bottom_sheet is missing. The four footer views are all looked up before any of them is
 * checked, and then a single expression picks the first missing one for the error.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_edit_collection: the edit-folder sheet (bottomSheet) and the footer's instructions, selection
 * count, Cancel and Done.
 */
public final class FragmentEditCollectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  /**
   * Holds the nested binding built from the view under bottom_sheet, not that view itself.
   */
  @NonNull
  public final SelectContentBottomSheetBinding bottomSheet;
  @NonNull
  public final TextView instructionsGroup;
  @NonNull
  public final TextView footerCount;
  @NonNull
  public final MaterialButton cancelButton;
  @NonNull
  public final MaterialButton doneButton;

  private FragmentEditCollectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectContentBottomSheetBinding bottomSheet, @NonNull TextView instructionsGroup,
      @NonNull TextView footerCount, @NonNull MaterialButton cancelButton, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.instructionsGroup = instructionsGroup;
    this.footerCount = footerCount;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCollectionBinding bind(@NonNull View rootView) {
    // If bottom_sheet is absent, id keeps this value and the throw below reports it.
    int id = R.id.bottom_sheet;
    View bottomSheet = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheet != null) {
      // The nested binding is created before the footer lookups, so it is bound even when one of
      // them later turns out to be missing.
      SelectContentBottomSheetBinding bottomSheetBinding = SelectContentBottomSheetBinding.bind(bottomSheet);
      id = R.id.instructions_group;
      TextView instructionsGroup = ViewBindings.findChildViewById(rootView, id);
      id = R.id.footer_count;
      TextView footerCount = ViewBindings.findChildViewById(rootView, id);
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      // Picks the first null in the order instructions, footer count, cancel. When those three are
      // present it falls to done_button, which matters only if doneButton is null, because
      // otherwise the return below is taken. For example, a found instructionsGroup with a null
      // footerCount gives footer_count, even if cancel_button is missing too.
      id = instructionsGroup == null ? R.id.instructions_group : footerCount == null ? R.id.footer_count
          : cancelButton == null ? R.id.cancel_button : R.id.done_button;
      // All four footer views must be non-null before the root is cast and the constructor runs; a
      // root that is not a CoordinatorLayout throws ClassCastException here.
      if (instructionsGroup != null && footerCount != null && cancelButton != null && doneButton != null) {
        return new FragmentEditCollectionBinding((CoordinatorLayout) rootView, bottomSheetBinding,
            instructionsGroup, footerCount, cancelButton, doneButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
