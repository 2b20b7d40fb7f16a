/*
 * Binds camera_photo_picker_bottom_sheet, a LinearLayout root with two TextViews for the camera
 * and gallery choices. A one-argument inflate serves callers with no parent at hand and forwards
 * null and false to the full inflate. The full inflate inflates the layout, optionally attaches
 * it, and hands the root to bind. bind checks that both text views exist and casts the root to
 * LinearLayout.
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

public final class CameraPhotoPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cameraPhotoPickerBottomSheetCamera;

  @NonNull
  public final TextView cameraPhotoPickerBottomSheetGallery;

  public CameraPhotoPickerBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraPhotoPickerBottomSheetCamera,
      @NonNull TextView cameraPhotoPickerBottomSheetGallery) {
    this.rootView = rootView;
    this.cameraPhotoPickerBottomSheetCamera = cameraPhotoPickerBottomSheetCamera;
    this.cameraPhotoPickerBottomSheetGallery = cameraPhotoPickerBottomSheetGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPhotoPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes have no container to produce params
    // from, and false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPhotoPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_photo_picker_bottom_sheet, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPhotoPickerBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_photo_picker_bottom_sheet_camera;
      TextView cameraPhotoPickerBottomSheetCamera = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoPickerBottomSheetCamera == null) {
        break missingId;
      }

      id = R.id.camera_photo_picker_bottom_sheet_gallery;
      TextView cameraPhotoPickerBottomSheetGallery = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoPickerBottomSheetGallery == null) {
        break missingId;
      }

      return new CameraPhotoPickerBottomSheetBinding((LinearLayout) rootView,
          cameraPhotoPickerBottomSheetCamera, cameraPhotoPickerBottomSheetGallery);
    }
    // The message names, for example, camera_photo_picker_bottom_sheet_gallery when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
