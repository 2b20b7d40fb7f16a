/*
 * Wraps the onboarding layout, whose root is itself the only ComposeView, so both fields hold one
 * object and no child lookup is needed. inflate builds the view unattached, adds it to parent if
 * asked, and delegates to bind.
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
 * View Binding wrapper for the fragment_onboarding view.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView onboardingComposeRoot;

  public FragmentOnboardingBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView onboardingComposeRoot) {
    this.rootView = rootView;


    this.onboardingComposeRoot = onboardingComposeRoot;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ComposeView.
    ComposeView onboardingComposeRoot = (ComposeView) rootView;

    return new FragmentOnboardingBinding((ComposeView) rootView, onboardingComposeRoot);
  }
}
