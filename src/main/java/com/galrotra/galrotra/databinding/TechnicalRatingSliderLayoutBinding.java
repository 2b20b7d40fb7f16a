/*
 * Binds a ConstraintLayout root, an ImageView and a TextView from
 * R.layout.technical_rating_slider_layout. inflate builds the tree and delegates to bind. bind
 * finds both children by id and stops at the first one that is absent. Otherwise it returns a
 * holder whose fields point at the live views, for the caller to move or update.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class TechnicalRatingSliderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView technicalRatingSliderBar;

  @NonNull
  public final TextView technicalRatingSliderThumb;

  public TechnicalRatingSliderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView technicalRatingSliderBar, @NonNull TextView technicalRatingSliderThumb) {
    this.rootView = rootView;
    this.technicalRatingSliderBar = technicalRatingSliderBar;
    this.technicalRatingSliderThumb = technicalRatingSliderThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalRatingSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The explicit
    // addView then runs only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.technical_rating_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalRatingSliderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The bar is checked before the thumb, so when both ids are absent the exception names
      // technical_rating_slider_bar.
      id = R.id.technical_rating_slider_bar;
      ImageView technicalRatingSliderBar = ViewBindings.findChildViewById(rootView, id);
      if (technicalRatingSliderBar == null) {
        break missingId;
      }

      id = R.id.technical_rating_slider_thumb;
      TextView technicalRatingSliderThumb = ViewBindings.findChildViewById(rootView, id);
      if (technicalRatingSliderThumb == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the NullPointerException below.
      return new TechnicalRatingSliderLayoutBinding((ConstraintLayout) rootView,
          technicalRatingSliderBar, technicalRatingSliderThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
