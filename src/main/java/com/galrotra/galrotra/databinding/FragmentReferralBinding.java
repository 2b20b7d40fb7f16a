/*
 * Binds the friend referral layout: a ConstraintLayout root holding a background image, title,
 * message, decline text, an action button and two Guidelines. inflate creates the tree without
 * attaching it, adds it to parent if asked, and then calls bind. bind finds the seven children one
 * after another and constructs the binding only once all are found, so each field is non-null. The
 * first missing id ends the search and becomes the message of a NullPointerException.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * View Binding wrapper for the fragment_referral view.
 */
public final class FragmentReferralBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView friendReferralBg;

  @NonNull
  public final TextView friendReferralDecline;

  @NonNull
  public final TextView friendReferralMessage;

  @NonNull
  public final TextView friendReferralTitle;

  @NonNull
  public final Button referralActionButton;

  /**
   * Guidelines are looked up like any other view, so a layout without this id fails bind even
   * though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline screenLeftMargin;

  @NonNull
  public final Guideline screenRightMargin;

  public FragmentReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView friendReferralBg, @NonNull TextView friendReferralDecline,
      @NonNull TextView friendReferralMessage, @NonNull TextView friendReferralTitle,
      @NonNull Button referralActionButton, @NonNull Guideline screenLeftMargin,
      @NonNull Guideline screenRightMargin) {
    this.rootView = rootView;


    this.friendReferralBg = friendReferralBg;
    this.friendReferralDecline = friendReferralDecline;
    this.friendReferralMessage = friendReferralMessage;
    this.friendReferralTitle = friendReferralTitle;
    this.referralActionButton = referralActionButton;
    this.screenLeftMargin = screenLeftMargin;
    this.screenRightMargin = screenRightMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view; addView below
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported. If friend_referral_decline and
    // screen_right_margin are both absent, id is friend_referral_decline at the break, so the
    // error names it and the right margin is never searched.
    missingId: {
      id = R.id.friend_referral_bg;
      ImageView friendReferralBg = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralBg == null) {
        break missingId;
      }

      id = R.id.friend_referral_decline;
      TextView friendReferralDecline = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralDecline == null) {
        break missingId;
      }

      id = R.id.friend_referral_message;
      TextView friendReferralMessage = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralMessage == null) {
        break missingId;
      }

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

      // The two margin Guidelines are the last lookups, so a failure here means all five views
      // above were found.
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

      // rootView is cast after all lookups, so a root that is not a ConstraintLayout passes them
      // and throws ClassCastException here.
      return new FragmentReferralBinding((ConstraintLayout) rootView, friendReferralBg,
          friendReferralDecline, friendReferralMessage, friendReferralTitle, referralActionButton,
          screenLeftMargin, screenRightMargin);
    }
    // getResourceName renders id as its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
