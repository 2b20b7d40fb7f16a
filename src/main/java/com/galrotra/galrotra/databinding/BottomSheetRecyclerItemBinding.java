/*
 * Binds the bottom_sheet_recycler_item layout, whose root is itself a RecyclerView with no child
 * views to look up. bind only checks for null and casts, so rootView and
 * bottomSheetRecyclerItemRecycler always refer to the same object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

public final class BottomSheetRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView bottomSheetRecyclerItemRecycler;

  public BottomSheetRecyclerItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bottomSheetRecyclerItemRecycler) {
    this.rootView = rootView;
    this.bottomSheetRecyclerItemRecycler = bottomSheetRecyclerItemRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRecyclerItemBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the child search the other bindings do; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed to bind is not a RecyclerView.
    RecyclerView bottomSheetRecyclerItemRecycler = (RecyclerView) rootView;

    return new BottomSheetRecyclerItemBinding((RecyclerView) rootView,
        bottomSheetRecyclerItemRecycler);
  }
}
