/*
 * Binds a small stat tile: a ConstraintLayout root with two guidelines framing a title, a primary
 * value and a secondary value. inflate creates the tile and hands its root to bind. bind finds
 * five children by id, in the same order as the fields. It either returns a binding holding all
 * five or throws, naming the first one that is missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class QuickStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout helper used to position other views; it is still
   * required here, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView primaryValue;

  @NonNull
  public final TextView secondaryValue;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  public QuickStatBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuideline,
      @NonNull TextView primaryValue, @NonNull TextView secondaryValue,
      @NonNull Guideline startGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.primaryValue = primaryValue;
    this.secondaryValue = secondaryValue;
    this.startGuideline = startGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickStatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root receives layout params from it
    // and is what inflate returns for bind.
    View root = inflater.inflate(R.layout.quick_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickStatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run end guideline, primary, secondary, start guideline, title; if both
    // secondary_value and title are absent, only secondary_value is reported, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.primary_value;
      TextView primaryValue = ViewBindings.findChildViewById(rootView, id);
      if (primaryValue == null) {
        break missingId;
      }

      id = R.id.secondary_value;
      TextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValue == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QuickStatBinding((ConstraintLayout) rootView, endGuideline, primaryValue,
          secondaryValue, startGuideline, title);
    }
    // Reached only through a break, so id names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
