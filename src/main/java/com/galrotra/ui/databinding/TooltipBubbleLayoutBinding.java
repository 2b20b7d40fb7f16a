/*
 * Ties the six views of the tooltip bubble's merge layout to typed fields. inflate adds the
 * layout's children straight into the given parent and then hands that parent to bind, so the
 * parent itself becomes the root. bind looks each view up by id in a fixed order and stops at the
 * first one that is absent, reporting that id's resource name in a NullPointerException. Only when
 * all six views are found is a binding built, and its final fields keep referring to the views
 * found at bind time.
 */
package com.galrotra.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrotra.ui.R;

/**
 * Binding for tooltip_bubble_layout, a merge layout inflated into its parent (the tooltip bubble view).
 */
public final class TooltipBubbleLayoutBinding implements ViewBinding {
  /**
   * The view the ids were searched under; for a binding made by inflate this is the parent that
   * was passed in, not a view of the layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bubbleButtonWithText;

  @NonNull
  public final TextView bubbleBodyText;

  @NonNull
  public final ImageView bubbleDismissButton;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final TextView bubbleTitle;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  private TooltipBubbleLayoutBinding(@NonNull View rootView, @NonNull Button bubbleButtonWithText,
      @NonNull TextView bubbleBodyText, @NonNull ImageView bubbleDismissButton,
      @NonNull ImageView bubbleImage, @NonNull TextView bubbleTitle,
      @NonNull LottieAnimationView lottieAnimation) {
    this.rootView = rootView;
    this.bubbleButtonWithText = bubbleButtonWithText;
    this.bubbleBodyText = bubbleBodyText;
    this.bubbleDismissButton = bubbleDismissButton;
    this.bubbleImage = bubbleImage;
    this.bubbleTitle = bubbleTitle;
    this.lottieAnimation = lottieAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A merge layout: its views are added to [parent], which must not be null. */
  @NonNull
  public static TooltipBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs at run time as well as through the annotation, because LayoutInflater rejects
    // a merge layout that has no parent to attach to; this check fails first and names the
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent whenever parent is non-null, so the children are in
    // parent right away and the returned view, which is parent itself, is not needed.
    inflater.inflate(R.layout.tooltip_bubble_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TooltipBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id still names the
    // missing view. For example, if bubble_image is absent, the first three lookups succeed and
    // the message names bubble_image.
    missingId: {
      id = R.id.bubble_button_with_text;
      Button bubbleButtonWithText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleButtonWithText == null) {
        break missingId;
      }
      id = R.id.bubble_body_text;
      TextView bubbleBodyText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBodyText == null) {
        break missingId;
      }
      id = R.id.bubble_dismiss_button;
      ImageView bubbleDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (bubbleDismissButton == null) {
        break missingId;
      }
      id = R.id.bubble_image;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }
      id = R.id.bubble_title;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }
      return new TooltipBubbleLayoutBinding(rootView, bubbleButtonWithText, bubbleBodyText,
          bubbleDismissButton, bubbleImage, bubbleTitle, lottieAnimation);
    }
    // getResourceName gives the full package:type/entry name, so the message points straight at
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
