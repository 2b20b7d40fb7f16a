/*
 * Wraps a layout whose root is itself a ComposeView: bind does no child lookup, only a null check
 * and a cast, and stores the same view as both rootView and composeView.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultPinUiBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public SearchResultPinUiBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultPinUiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    ComposeView composeView = (ComposeView) rootView;
    return new SearchResultPinUiBinding((ComposeView) rootView, composeView);
  }
}
