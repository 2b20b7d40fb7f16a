/*
 * Looks up the three child views of the upsell trial layout once, when the binding is built, and
 * keeps typed references to them for the screen's code. Every instance comes from bind, which is
 * called either directly on an existing view or by inflate after it creates the view tree. Each
 * field points into the tree returned by getRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrotra.galrotra.R;

/**
 * Binds activity_start_upsell_trial.xml, the retrial screen: the offer's text, its action button and the dismissal label.
 */
public final class ActivityStartUpsellTrialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView trialBlurbText;

  @NonNull
  public final Button trialRequireActionButton;

  @NonNull
  public final TextView trialDismissText;

  private ActivityStartUpsellTrialBinding(@NonNull LinearLayout rootView, @NonNull TextView trialBlurbText, @NonNull Button trialRequireActionButton, @NonNull TextView trialDismissText) {
    this.rootView = rootView;
    this.trialBlurbText = trialBlurbText;
    this.trialRequireActionButton = trialRequireActionButton;
    this.trialDismissText = trialDismissText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartUpsellTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartUpsellTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_upsell_trial, parent, false);
    // Pass true only with a non-null parent, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartUpsellTrialBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first view
    // that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.trial_blurb_text;
      TextView trialBlurbText = ViewBindings.findChildViewById(rootView, id);
      if (trialBlurbText == null) {
        break missingId;
      }

      id = R.id.trial_require_action_button;
      Button trialRequireActionButton = ViewBindings.findChildViewById(rootView, id);
      if (trialRequireActionButton == null) {
        break missingId;
      }

      id = R.id.trial_dismiss_text;
      TextView trialDismissText = ViewBindings.findChildViewById(rootView, id);
      if (trialDismissText == null) {
        break missingId;
      }

      return new ActivityStartUpsellTrialBinding((LinearLayout) rootView, trialBlurbText, trialRequireActionButton, trialDismissText);
    }
    // getResourceName gives a package:type/name string. For example, a layout that lacks
    // trial_dismiss_text fails with a message ending in id/trial_dismiss_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
