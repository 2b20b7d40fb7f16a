/*
 * Binds the header row of the offline map detail table, built from
 * offline_map_detail_table_row_header. It has the same shape as the data row binding: a
 * LinearLayout with three TextView columns found by the ids col1, col2 and col3.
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

public final class OfflineMapDetailTableRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col1;

  @NonNull
  public final TextView col2;

  @NonNull
  public final TextView col3;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * all three columns exist.
   */
  private OfflineMapDetailTableRowHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView col1, @NonNull TextView col2,
      @NonNull TextView col3) {
    this.rootView = rootView;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapDetailTableRowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_map_detail_table_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapDetailTableRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id on the column not found. With col1 missing,
    // the block exits at once and the message names col1 without checking col2 or col3.
    missingId: {
      id = R.id.col1;
      TextView col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }
      id = R.id.col2;
      TextView col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }
      id = R.id.col3;
      TextView col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }
      // The cast requires the header layout's root to be a LinearLayout.
      return new OfflineMapDetailTableRowHeaderBinding((LinearLayout) rootView, col1, col2, col3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
