/*
 * Wraps the skip-auto-subscribe bottom sheet layout, whose root view is itself the ComposeView, so
 * rootView and skipAutoSubComposeView are the same object. inflate builds the tree without
 * attaching it, adds it to parent if asked, and passes it to bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the fragment_onboarding_skip_auto_subscribe_bottom_sheet view.
 */
public final class FragmentOnboardingSkipAutoSubscribeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView skipAutoSubComposeView;

  public FragmentOnboardingSkipAutoSubscribeBottomSheetBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView skipAutoSubComposeView) {
    this.rootView = rootView;


    this.skipAutoSubComposeView = skipAutoSubComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSkipAutoSubscribeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_skip_auto_subscribe_bottom_sheet, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSkipAutoSubscribeBottomSheetBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint to tools, so a null argument is rejected here explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException; this bind has no missing-id path.
    ComposeView skipAutoSubComposeView = (ComposeView) rootView;

    return new FragmentOnboardingSkipAutoSubscribeBottomSheetBinding((ComposeView) rootView,
        skipAutoSubComposeView);
  }
}
