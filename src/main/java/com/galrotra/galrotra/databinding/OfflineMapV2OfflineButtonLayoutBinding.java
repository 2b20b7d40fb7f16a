/*
 * Binds a MotionLayout root that must contain a TextView and an ImageView, and exposes them as
 * typed fields. bind checks the two children in a fixed order, text first and icon second, and
 * throws on the first one it cannot find. After a successful call, every field refers to a live
 * view inside that same root.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class OfflineMapV2OfflineButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * Same MotionLayout as rootView, because bind casts the root once and uses it for both.
   */
  @NonNull
  public final MotionLayout offlineMapGoOfflineRoot;

  @NonNull
  public final TextView offlineMapGoOfflineText;

  @NonNull
  public final ImageView offlineMapV2NewIcon;

  public OfflineMapV2OfflineButtonLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout offlineMapGoOfflineRoot, @NonNull TextView offlineMapGoOfflineText,
      @NonNull ImageView offlineMapV2NewIcon) {
    this.rootView = rootView;
    this.offlineMapGoOfflineRoot = offlineMapGoOfflineRoot;
    this.offlineMapGoOfflineText = offlineMapGoOfflineText;
    this.offlineMapV2NewIcon = offlineMapV2NewIcon;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapV2OfflineButtonLayoutBinding bind(@NonNull View rootView) {
    // This cast fails with ClassCastException for any root that is not a MotionLayout.
    MotionLayout offlineMapGoOfflineRoot = (MotionLayout) rootView;

    int id = R.id.offline_map_go_offline_text;
    TextView offlineMapGoOfflineText = ViewBindings.findChildViewById(rootView, id);
    if (offlineMapGoOfflineText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reassigns id so that the error below names the icon and not the text view checked above.
    id = R.id.offline_map_v2_new_icon;
    ImageView offlineMapV2NewIcon = ViewBindings.findChildViewById(rootView, id);
    if (offlineMapV2NewIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root again for rootView, so both root fields point at the same object.
    return new OfflineMapV2OfflineButtonLayoutBinding((MotionLayout) rootView,
        offlineMapGoOfflineRoot, offlineMapGoOfflineText, offlineMapV2NewIcon);
  }
}
