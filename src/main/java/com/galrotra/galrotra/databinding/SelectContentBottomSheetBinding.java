/*
 * Binds the inflated select-content sheet layout to typed fields. inflate inflates the layout
 * without attaching it, adds it to the parent only when asked, then hands it to bind. bind looks
 * up the title and the list by id and throws NullPointerException naming whichever is missing. The
 * root LinearLayout is exposed both through getRoot and through the public bottomSheet field.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/** Binding for select_content_bottom_sheet: the select-content sheet (bottomSheet, its root), its title and list. */
public final class SelectContentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout bottomSheet;
  @NonNull
  public final TextView title;
  @NonNull
  public final RecyclerView markupsListRecycler;

  private SelectContentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView markupsListRecycler) {
    this.rootView = rootView;
    // bottomSheet aliases the root rather than a child, so bind needs no lookup for it.
    this.bottomSheet = rootView;
    this.title = title;
    this.markupsListRecycler = markupsListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectContentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params; attaching separately below
    // keeps the returned root as the inflated view, whereas inflate with true would return the
    // parent.
    View root = inflater.inflate(R.layout.select_content_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectContentBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so the throw after the nested ifs names the view that
    // failed; with the title found but no list, it names markups_list_recycler.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title != null) {
      id = R.id.markups_list_recycler;
      RecyclerView markupsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (markupsListRecycler != null) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new SelectContentBottomSheetBinding((LinearLayout) rootView, title, markupsListRecycler);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
