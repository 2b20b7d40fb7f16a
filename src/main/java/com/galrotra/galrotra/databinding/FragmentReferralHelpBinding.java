/*
 * Binds the referral help layout: a ConstraintLayout root with a title, an action button, three
 * help text views, one further text view and two Guidelines. inflate builds the tree unattached,
 * adds it to parent if asked, and passes it to bind. bind finds the eight children in a fixed
 * order and builds the binding only when all exist. A missing child makes bind throw a
 * NullPointerException naming the first id not found, so no field of a returned binding is null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the fragment_referral_help view.
 */
public final class FragmentReferralHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView friendReferralTitle;

  @NonNull
  public final Button referralActionButton;

  @NonNull
  public final TextView referralHelpGetRewardsText;

  @NonNull
  public final TextView referralHelpGetRewardsTitle;

  @NonNull
  public final TextView referralHelpHowTo;

  @NonNull
  public final Guideline screenLeftMargin;

  @NonNull
  public final Guideline screenRightMargin;

  /**
   * Bound from the id textView; like the others it is required, so removing that id from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView textView;

  public FragmentReferralHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView friendReferralTitle, @NonNull Button referralActionButton,
      @NonNull TextView referralHelpGetRewardsText, @NonNull TextView referralHelpGetRewardsTitle,
      @NonNull TextView referralHelpHowTo, @NonNull Guideline screenLeftMargin,
      @NonNull Guideline screenRightMargin, @NonNull TextView textView) {
    this.rootView = rootView;


    this.friendReferralTitle = friendReferralTitle;
    this.referralActionButton = referralActionButton;
    this.referralHelpGetRewardsText = referralHelpGetRewardsText;
    this.referralHelpGetRewardsTitle = referralHelpGetRewardsTitle;
    this.referralHelpHowTo = referralHelpHowTo;
    this.screenLeftMargin = screenLeftMargin;
    this.screenRightMargin = screenRightMargin;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used for layout params only; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_referral_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralHelpBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks here with id still set to that view. For example, with
    // referral_help_how_to and textView both missing, the error names referral_help_how_to and the
    // later lookups never run.
    missingId: {
      id = R.id.friend_referral_title;
      TextView friendReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralTitle == null) {
        break missingId;
      }

      id = R.id.referral_action_button;
      Button referralActionButton = ViewBindings.findChildViewById(rootView, id);
      if (referralActionButton == null) {
        break missingId;
      }

      id = R.id.referral_help_get_rewards_text;
      TextView referralHelpGetRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (referralHelpGetRewardsText == null) {
        break missingId;
      }

      id = R.id.referral_help_get_rewards_title;
      TextView referralHelpGetRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralHelpGetRewardsTitle == null) {
        break missingId;
      }

      id = R.id.referral_help_how_to;
      TextView referralHelpHowTo = ViewBindings.findChildViewById(rootView, id);
      if (referralHelpHowTo == null) {
        break missingId;
      }

      // Guidelines need a match too, so a layout without screen_left_margin fails bind even after
      // every view above was found.
      id = R.id.screen_left_margin;
      Guideline screenLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenLeftMargin == null) {
        break missingId;
      }

      id = R.id.screen_right_margin;
      Guideline screenRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenRightMargin == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast here throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentReferralHelpBinding((ConstraintLayout) rootView, friendReferralTitle,
          referralActionButton, referralHelpGetRewardsText, referralHelpGetRewardsTitle,
          referralHelpHowTo, screenLeftMargin, screenRightMargin, textView);
    }
    // getResourceName gives the id's package:type/entry name, which is appended to the fixed
    // prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
