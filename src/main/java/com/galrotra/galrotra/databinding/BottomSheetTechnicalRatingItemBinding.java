/*
 * Binds bottom_sheet_technical_rating_item, exposing its heading, rating text, aggregate text, a
 * question ImageView and a TechnicalRatingSlider. inflate creates the tree and passes the root to
 * bind. bind looks up the five children in a fixed order. It either throws a NullPointerException
 * naming the first absent id or builds the binding with the root cast to ConstraintLayout. The
 * class keeps no state beyond these final references and adds no behaviour to the views.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.technicalratingslider.TechnicalRatingSlider;

public final class BottomSheetTechnicalRatingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView richContentTechnicalRatingAggregateText;

  @NonNull
  public final TextView richContentTechnicalRatingHeader;

  @NonNull
  public final ImageView richContentTechnicalRatingQuestion;

  /**
   * This is a project view type rather than a framework widget, so the view with this id must be a
   * TechnicalRatingSlider or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TechnicalRatingSlider richContentTechnicalRatingSlider;

  @NonNull
  public final TextView richContentTechnicalRatingText;

  public BottomSheetTechnicalRatingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView richContentTechnicalRatingAggregateText,
      @NonNull TextView richContentTechnicalRatingHeader,
      @NonNull ImageView richContentTechnicalRatingQuestion,
      @NonNull TechnicalRatingSlider richContentTechnicalRatingSlider,
      @NonNull TextView richContentTechnicalRatingText) {
    this.rootView = rootView;
    this.richContentTechnicalRatingAggregateText = richContentTechnicalRatingAggregateText;
    this.richContentTechnicalRatingHeader = richContentTechnicalRatingHeader;
    this.richContentTechnicalRatingQuestion = richContentTechnicalRatingQuestion;
    this.richContentTechnicalRatingSlider = richContentTechnicalRatingSlider;
    this.richContentTechnicalRatingText = richContentTechnicalRatingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTechnicalRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of the new item, and
    // bind would then search and cast the parent; attaching is therefore done separately with
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_technical_rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTechnicalRatingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for error reporting: a layout that lacks both the aggregate text
      // and the slider reports the aggregate text, because it is looked up first.
      id = R.id.rich_content_technical_rating_aggregate_text;
      TextView richContentTechnicalRatingAggregateText = ViewBindings.findChildViewById(rootView, id);
      if (richContentTechnicalRatingAggregateText == null) {
        break missingId;
      }

      id = R.id.rich_content_technical_rating_header;
      TextView richContentTechnicalRatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (richContentTechnicalRatingHeader == null) {
        break missingId;
      }

      id = R.id.rich_content_technical_rating_question;
      ImageView richContentTechnicalRatingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (richContentTechnicalRatingQuestion == null) {
        break missingId;
      }

      id = R.id.rich_content_technical_rating_slider;
      TechnicalRatingSlider richContentTechnicalRatingSlider = ViewBindings.findChildViewById(rootView, id);
      if (richContentTechnicalRatingSlider == null) {
        break missingId;
      }

      id = R.id.rich_content_technical_rating_text;
      TextView richContentTechnicalRatingText = ViewBindings.findChildViewById(rootView, id);
      if (richContentTechnicalRatingText == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the cast fails with ClassCastException
      // if the root is another ViewGroup type.
      return new BottomSheetTechnicalRatingItemBinding((ConstraintLayout) rootView,
          richContentTechnicalRatingAggregateText, richContentTechnicalRatingHeader,
          richContentTechnicalRatingQuestion, richContentTechnicalRatingSlider,
          richContentTechnicalRatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
