/*
 * Binds R.layout.view_only_photo_display_no_title, which has a ConstraintLayout root. It holds
 * three photo ImageViews, plus a Group, FrameLayout, ImageView and TextView whose ids share the
 * count prefix. The root itself is exposed a second time as viewOnlyPhotoDisplayParent. inflate
 * makes the tree and calls bind, which checks the seven ids in declaration order and throws,
 * naming the first absent one. Otherwise bind fills all nine fields, which are never reassigned.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ViewOnlyPhotoDisplayNoTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility changes to the views it
   * references all at once.
   */
  @NonNull
  public final Group viewOnlyPhotoDisplayCount;

  @NonNull
  public final FrameLayout viewOnlyPhotoDisplayCountFrame;

  @NonNull
  public final ImageView viewOnlyPhotoDisplayCountIcon;

  @NonNull
  public final TextView viewOnlyPhotoDisplayCountText;

  /**
   * bind passes rootView here, so this field and rootView refer to one view and changes through
   * either affect the same layout.
   */
  @NonNull
  public final ConstraintLayout viewOnlyPhotoDisplayParent;

  @NonNull
  public final ImageView viewOnlyPhotoDisplayPhoto1;

  @NonNull
  public final ImageView viewOnlyPhotoDisplayPhoto2;

  @NonNull
  public final ImageView viewOnlyPhotoDisplayPhoto3;

  public ViewOnlyPhotoDisplayNoTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group viewOnlyPhotoDisplayCount,
      @NonNull FrameLayout viewOnlyPhotoDisplayCountFrame,
      @NonNull ImageView viewOnlyPhotoDisplayCountIcon,
      @NonNull TextView viewOnlyPhotoDisplayCountText,
      @NonNull ConstraintLayout viewOnlyPhotoDisplayParent,
      @NonNull ImageView viewOnlyPhotoDisplayPhoto1, @NonNull ImageView viewOnlyPhotoDisplayPhoto2,
      @NonNull ImageView viewOnlyPhotoDisplayPhoto3) {
    this.rootView = rootView;
    this.viewOnlyPhotoDisplayCount = viewOnlyPhotoDisplayCount;
    this.viewOnlyPhotoDisplayCountFrame = viewOnlyPhotoDisplayCountFrame;
    this.viewOnlyPhotoDisplayCountIcon = viewOnlyPhotoDisplayCountIcon;
    this.viewOnlyPhotoDisplayCountText = viewOnlyPhotoDisplayCountText;
    this.viewOnlyPhotoDisplayParent = viewOnlyPhotoDisplayParent;
    this.viewOnlyPhotoDisplayPhoto1 = viewOnlyPhotoDisplayPhoto1;
    this.viewOnlyPhotoDisplayPhoto2 = viewOnlyPhotoDisplayPhoto2;
    this.viewOnlyPhotoDisplayPhoto3 = viewOnlyPhotoDisplayPhoto3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlyPhotoDisplayNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the new root without adopting it. The addView below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_only_photo_display_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlyPhotoDisplayNoTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The count views are checked before the photos. A layout missing both
      // view_only_photo_display_count and a photo id reports the Group's id.
      id = R.id.view_only_photo_display_count;
      Group viewOnlyPhotoDisplayCount = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayCount == null) {
        break missingId;
      }

      id = R.id.view_only_photo_display_count_frame;
      FrameLayout viewOnlyPhotoDisplayCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayCountFrame == null) {
        break missingId;
      }

      id = R.id.view_only_photo_display_count_icon;
      ImageView viewOnlyPhotoDisplayCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayCountIcon == null) {
        break missingId;
      }

      id = R.id.view_only_photo_display_count_text;
      TextView viewOnlyPhotoDisplayCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayCountText == null) {
        break missingId;
      }

      // The root layout itself is the photo display parent.
      ConstraintLayout viewOnlyPhotoDisplayParent = (ConstraintLayout) rootView;

      // The root was already cast before these lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException before any photo id is checked. All three photo ids are
      // required.
      id = R.id.view_only_photo_display_photo_1;
      ImageView viewOnlyPhotoDisplayPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayPhoto1 == null) {
        break missingId;
      }

      id = R.id.view_only_photo_display_photo_2;
      ImageView viewOnlyPhotoDisplayPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayPhoto2 == null) {
        break missingId;
      }

      id = R.id.view_only_photo_display_photo_3;
      ImageView viewOnlyPhotoDisplayPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyPhotoDisplayPhoto3 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root and the parent field receive the
      // same object.
      return new ViewOnlyPhotoDisplayNoTitleBinding((ConstraintLayout) rootView,
          viewOnlyPhotoDisplayCount, viewOnlyPhotoDisplayCountFrame, viewOnlyPhotoDisplayCountIcon,
          viewOnlyPhotoDisplayCountText, viewOnlyPhotoDisplayParent, viewOnlyPhotoDisplayPhoto1,
          viewOnlyPhotoDisplayPhoto2, viewOnlyPhotoDisplayPhoto3);
    }
    // Only ids searched by findChildViewById can reach this message; the root's own id is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
