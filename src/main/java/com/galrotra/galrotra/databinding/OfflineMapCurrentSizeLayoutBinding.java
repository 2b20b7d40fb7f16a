/*
 * Binds the offline map's current-size block: a ConstraintLayout root with a title TextView and a
 * size TextView. inflate builds the view from offline_map_current_size_layout and calls bind. bind
 * finds the size view first and the title second, failing with the name of the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Both TextView fields are non-null once built, since the private constructor is reached only
 * through bind after both lookups succeed.
 */
public final class OfflineMapCurrentSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offlineMapEstSize;

  @NonNull
  public final TextView offlineMapEstSizeTitle;

  private OfflineMapCurrentSizeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView offlineMapEstSize, @NonNull TextView offlineMapEstSizeTitle) {
    this.rootView = rootView;
    this.offlineMapEstSize = offlineMapEstSize;
    this.offlineMapEstSizeTitle = offlineMapEstSizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapCurrentSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_map_current_size_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapCurrentSizeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it on the missing view. With
    // offline_map_est_size found but offline_map_est_size_title absent, the exception names the
    // title id.
    missingId: {
      id = R.id.offline_map_est_size;
      TextView offlineMapEstSize = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapEstSize == null) {
        break missingId;
      }
      id = R.id.offline_map_est_size_title;
      TextView offlineMapEstSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapEstSizeTitle == null) {
        break missingId;
      }
      return new OfflineMapCurrentSizeLayoutBinding((ConstraintLayout) rootView, offlineMapEstSize, offlineMapEstSizeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
