/*
 * Binds the trim-track layout, whose root LinearLayout doubles as the trim container, plus a
 * RangeSlider and cancel and save buttons. inflate inflates detached, attaches by hand if asked,
 * and calls bind. bind checks the slider, cancel and save in that order and throws with the name
 * of the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.google.android.material.slider.RangeSlider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binding for fragment_trim_track: the trim card (trimTrackContainer), the range slider over the track's points, cancel
 * and save.
 */
public final class FragmentTrimTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Not looked up by id: bind passes the root view here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout trimTrackContainer;
  @NonNull
  public final RangeSlider trimTrackSlider;
  @NonNull
  public final Button trimTrackCancelButton;
  @NonNull
  public final Button trimTrackSaveButton;

  private FragmentTrimTrackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout trimTrackContainer,
      @NonNull RangeSlider trimTrackSlider,
      @NonNull Button trimTrackCancelButton,
      @NonNull Button trimTrackSaveButton) {
    this.rootView = rootView;
    this.trimTrackContainer = trimTrackContainer;
    this.trimTrackSlider = trimTrackSlider;
    this.trimTrackCancelButton = trimTrackCancelButton;
    this.trimTrackSaveButton = trimTrackSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrimTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrimTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trim_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrimTrackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is not searched for; only these three child ids are required, and a break
      // leaves id at the one that failed.
      id = R.id.trim_track_slider;
      RangeSlider trimTrackSlider = ViewBindings.findChildViewById(rootView, id);
      if (trimTrackSlider == null) {
        break missingId;
      }
      id = R.id.trim_track_cancel_button;
      Button trimTrackCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (trimTrackCancelButton == null) {
        break missingId;
      }
      id = R.id.trim_track_save_button;
      Button trimTrackSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (trimTrackSaveButton == null) {
        break missingId;
      }
      // rootView fills both the root and the container slots; the cast requires the layout root to
      // be a LinearLayout, or a ClassCastException is raised.
      return new FragmentTrimTrackBinding((LinearLayout) rootView, (LinearLayout) rootView, trimTrackSlider, trimTrackCancelButton, trimTrackSaveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
