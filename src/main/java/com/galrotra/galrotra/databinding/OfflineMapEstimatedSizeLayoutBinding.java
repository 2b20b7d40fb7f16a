/*
 * Binds the estimated size row: a LinearLayout root with two TextViews,
 * offlineMapEstSizeAvailableText and offlineMapEstSizeValue. inflate builds the view from
 * offline_map_estimated_size_layout and passes the root to bind. bind requires both TextViews and
 * otherwise throws with the missing id's resource name.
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

/** The new offline map's estimated size row (offline_map_estimated_size_layout). */
public final class OfflineMapEstimatedSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offlineMapEstSizeAvailableText;

  @NonNull
  public final TextView offlineMapEstSizeValue;

  private OfflineMapEstimatedSizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView offlineMapEstSizeAvailableText, @NonNull TextView offlineMapEstSizeValue) {
    this.rootView = rootView;
    this.offlineMapEstSizeAvailableText = offlineMapEstSizeAvailableText;
    this.offlineMapEstSizeValue = offlineMapEstSizeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapEstimatedSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and the root is added by hand below, so a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.offline_map_estimated_size_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapEstimatedSizeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the first missing view. With the
    // available text found and offline_map_est_size_value absent, the message names the value id.
    missingId: {
      id = R.id.offline_map_est_size_available_text;
      TextView offlineMapEstSizeAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapEstSizeAvailableText == null) {
        break missingId;
      }
      id = R.id.offline_map_est_size_value;
      TextView offlineMapEstSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapEstSizeValue == null) {
        break missingId;
      }
      return new OfflineMapEstimatedSizeLayoutBinding((LinearLayout) rootView, offlineMapEstSizeAvailableText, offlineMapEstSizeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
