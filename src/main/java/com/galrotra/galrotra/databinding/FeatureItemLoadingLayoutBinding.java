/*
 * Gives code that fills a loading row typed access to its three children, so callers can update
 * them without further view lookups. The public rootView field and getRoot both return the same
 * LinearLayout that was passed to bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for feature_item_loading_layout: the spinner, the loading message and the error text of a loading row. */
public final class FeatureItemLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final TextView loadingError;

  private FeatureItemLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingMessage, @NonNull TextView loadingError) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingMessage = loadingMessage;
    this.loadingError = loadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_item_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureItemLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order progress bar, message, error. Each failure exits the block with id
    // set to the lookup that failed, and nothing after it is searched.
    missingId: {
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }
      id = R.id.loading_error;
      TextView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }
      // The cast to LinearLayout means bind rejects a root of any other type with
      // ClassCastException.
      return new FeatureItemLoadingLayoutBinding((LinearLayout) rootView, loadingProgressBar, loadingMessage, loadingError);
    }
    // Example: with loading_error absent, the first two lookups succeed and the message ends in
    // id/loading_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
