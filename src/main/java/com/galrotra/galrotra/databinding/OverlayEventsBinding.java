/*
 * Binds the events overlay: a FrameLayout root holding a FrameLayout named eventsOverlayFragment
 * and a LinearLayout group. bind looks up the fragment container and then the group, throwing on
 * the first one missing. The inflate overloads build the view from overlay_events and delegate to
 * bind. Its fields and constructor are public.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binds overlay_events.xml, the analytics events overlay of the bottom navigation (debug).
 */
public final class OverlayEventsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout eventsOverlayFragment;

  @NonNull
  public final LinearLayout overlayEventsGroup;

  /**
   * The constructor takes its views as given and checks none, so only bind guarantees the layout
   * really contains them.
   */
  public OverlayEventsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout eventsOverlayFragment, @NonNull LinearLayout overlayEventsGroup) {
    this.rootView = rootView;
    this.eventsOverlayFragment = eventsOverlayFragment;
    this.overlayEventsGroup = overlayEventsGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayEventsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing id. With
    // events_overlay_fragment found but overlay_events_group absent, the message names the group.
    missingId: {
      id = R.id.events_overlay_fragment;
      FrameLayout eventsOverlayFragment = ViewBindings.findChildViewById(rootView, id);
      if (eventsOverlayFragment == null) {
        break missingId;
      }

      id = R.id.overlay_events_group;
      LinearLayout overlayEventsGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayEventsGroup == null) {
        break missingId;
      }

      return new OverlayEventsBinding((FrameLayout) rootView, eventsOverlayFragment, overlayEventsGroup);
    }
    // Reached only through a break. The resource name is looked up only here, so successful binds
    // never pay for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
