/*
 * Holds typed references to the views of the select-content layout, built once by bind after the
 * layout is inflated. inflate always inflates without attaching and then adds the root to parent
 * itself when asked, so bind sees the detached layout root either way. bind looks up the bottom
 * sheet first and wraps it in its own nested binding. It then fetches the five footer views and
 * builds the binding only if all are present; otherwise it throws with the resource name of the
 * first view it could not find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_select_content: the select-content sheet (bottomSheet) and the footer's selection count,
 * instructions, share-limit warning, action buttons and add/share confirm button.
 */
public final class FragmentSelectContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final SelectContentBottomSheetBinding bottomSheet;
  @NonNull
  public final TextView instructionsGroup;
  @NonNull
  public final TextView footerCount;
  @NonNull
  public final TextView maxShareWarning;
  @NonNull
  public final RecyclerView actionButtonsRecyclerView;
  @NonNull
  public final MaterialButton addOrShareConfirmButton;

  private FragmentSelectContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectContentBottomSheetBinding bottomSheet, @NonNull TextView instructionsGroup,
      @NonNull TextView footerCount, @NonNull TextView maxShareWarning,
      @NonNull RecyclerView actionButtonsRecyclerView, @NonNull MaterialButton addOrShareConfirmButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.instructionsGroup = instructionsGroup;
    this.footerCount = footerCount;
    this.maxShareWarning = maxShareWarning;
    this.actionButtonsRecyclerView = actionButtonsRecyclerView;
    this.addOrShareConfirmButton = addOrShareConfirmButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectContentBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so if the bottom sheet is missing the exception below
    // names R.id.bottom_sheet.
    int id = R.id.bottom_sheet;
    View bottomSheet = ViewBindings.findChildViewById(rootView, id);
    if (bottomSheet != null) {
      SelectContentBottomSheetBinding bottomSheetBinding = SelectContentBottomSheetBinding.bind(bottomSheet);
      id = R.id.instructions_group;
      TextView instructionsGroup = ViewBindings.findChildViewById(rootView, id);
      id = R.id.footer_count;
      TextView footerCount = ViewBindings.findChildViewById(rootView, id);
      id = R.id.max_share_warning;
      TextView maxShareWarning = ViewBindings.findChildViewById(rootView, id);
      id = R.id.action_buttons_recycler_view;
      RecyclerView actionButtonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      id = R.id.add_or_share_confirm_button;
      MaterialButton addOrShareConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroup != null && footerCount != null && maxShareWarning != null
          && actionButtonsRecyclerView != null && addOrShareConfirmButton != null) {
        // The cast assumes the layout root is a CoordinatorLayout; another root type raises
        // ClassCastException.
        return new FragmentSelectContentBinding((CoordinatorLayout) rootView, bottomSheetBinding,
            instructionsGroup, footerCount, maxShareWarning, actionButtonsRecyclerView, addOrShareConfirmButton);
      }
      // Picks the first missing view in lookup order. When only the confirm button is absent, none
      // of the tests match and id keeps R.id.add_or_share_confirm_button from the last lookup. For
      // example, with footerCount and maxShareWarning both null, footer_count is reported.
      id = instructionsGroup == null ? R.id.instructions_group
          : footerCount == null ? R.id.footer_count
          : maxShareWarning == null ? R.id.max_share_warning
          : actionButtonsRecyclerView == null ? R.id.action_buttons_recycler_view : id;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
