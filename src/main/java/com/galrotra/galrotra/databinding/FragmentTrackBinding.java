/*
 * Wraps the inflated Track layout in an object with one field per view it needs: five stat
 * TextViews, two ViewFlippers and four buttons. inflate inflates detached, optionally adds the
 * root to parent, and hands it to bind. bind looks the views up one at a time inside a labeled
 * block, and the first lookup that returns null breaks out. The code after the block turns that
 * view's id into its resource name and throws NullPointerException, so a binding is only created
 * when every view exists.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binds fragment_track.xml, the Track tab: the recording's stats and its start / pause / resume / stop buttons.
 */
public final class FragmentTrackBinding implements ViewBinding {
  /**
   * Exposed both as a public field and through getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fragmentTrackTime;

  @NonNull
  public final TextView fragmentTrackDistance;

  @NonNull
  public final TextView fragmentTrackSpeed;

  @NonNull
  public final TextView fragmentTrackGain;

  @NonNull
  public final TextView fragmentTrackLoss;

  @NonNull
  public final ViewFlipper fragmentTrackOuterFlipper;

  @NonNull
  public final ViewFlipper fragmentTrackInnerFlipper;

  @NonNull
  public final Button fragmentTrackStart;

  @NonNull
  public final Button fragmentTrackPause;

  @NonNull
  public final Button fragmentTrackResume;

  @NonNull
  public final Button fragmentTrackStop;

  private FragmentTrackBinding(@NonNull LinearLayout rootView, @NonNull TextView fragmentTrackTime, @NonNull TextView fragmentTrackDistance, @NonNull TextView fragmentTrackSpeed, @NonNull TextView fragmentTrackGain, @NonNull TextView fragmentTrackLoss, @NonNull ViewFlipper fragmentTrackOuterFlipper, @NonNull ViewFlipper fragmentTrackInnerFlipper, @NonNull Button fragmentTrackStart, @NonNull Button fragmentTrackPause, @NonNull Button fragmentTrackResume, @NonNull Button fragmentTrackStop) {
    this.rootView = rootView;
    this.fragmentTrackTime = fragmentTrackTime;
    this.fragmentTrackDistance = fragmentTrackDistance;
    this.fragmentTrackSpeed = fragmentTrackSpeed;
    this.fragmentTrackGain = fragmentTrackGain;
    this.fragmentTrackLoss = fragmentTrackLoss;
    this.fragmentTrackOuterFlipper = fragmentTrackOuterFlipper;
    this.fragmentTrackInnerFlipper = fragmentTrackInnerFlipper;
    this.fragmentTrackStart = fragmentTrackStart;
    this.fragmentTrackPause = fragmentTrackPause;
    this.fragmentTrackResume = fragmentTrackResume;
    this.fragmentTrackStop = fragmentTrackStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is still used to supply layout
    // params for the root, and the root is attached below with addView.
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id of the view that was not
    // found, is still readable after a break.
    int id;
    // Lookups run in field order; a break skips the constructor call and falls through to the
    // throw after the block.
    missingId: {
      id = R.id.fragment_track_time;
      TextView fragmentTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackTime == null) {
        break missingId;
      }

      id = R.id.fragment_track_distance;
      TextView fragmentTrackDistance = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackDistance == null) {
        break missingId;
      }

      id = R.id.fragment_track_speed;
      TextView fragmentTrackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackSpeed == null) {
        break missingId;
      }

      id = R.id.fragment_track_gain;
      TextView fragmentTrackGain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackGain == null) {
        break missingId;
      }

      id = R.id.fragment_track_loss;
      TextView fragmentTrackLoss = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackLoss == null) {
        break missingId;
      }

      id = R.id.fragment_track_outer_flipper;
      ViewFlipper fragmentTrackOuterFlipper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackOuterFlipper == null) {
        break missingId;
      }

      id = R.id.fragment_track_inner_flipper;
      ViewFlipper fragmentTrackInnerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackInnerFlipper == null) {
        break missingId;
      }

      id = R.id.fragment_track_start;
      Button fragmentTrackStart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackStart == null) {
        break missingId;
      }

      id = R.id.fragment_track_pause;
      Button fragmentTrackPause = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackPause == null) {
        break missingId;
      }

      id = R.id.fragment_track_resume;
      Button fragmentTrackResume = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackResume == null) {
        break missingId;
      }

      id = R.id.fragment_track_stop;
      Button fragmentTrackStop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTrackStop == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the inflated root to be
      // a LinearLayout.
      return new FragmentTrackBinding((LinearLayout) rootView, fragmentTrackTime, fragmentTrackDistance, fragmentTrackSpeed, fragmentTrackGain, fragmentTrackLoss, fragmentTrackOuterFlipper, fragmentTrackInnerFlipper, fragmentTrackStart, fragmentTrackPause, fragmentTrackResume, fragmentTrackStop);
    }
    // Only reached via break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in fragment_track_speed, so the message points at the
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
