/*
 * Wraps the friend referral layout so callers reach its toolbar and its coordinator container
 * through typed fields instead of repeated ID lookups. Callers either inflate the layout, which
 * then binds it, or bind a view tree they already hold. bind checks that each required child
 * exists and throws if one does not. So an instance returned by inflate or bind holds all three
 * views.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ActivityFriendReferralBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar friendReferralToolbar;

    @NonNull
    public final CoordinatorLayout referralContainer;

    public ActivityFriendReferralBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Toolbar friendReferralToolbar,
                                         @NonNull CoordinatorLayout referralContainer) {
        this.rootView = rootView;
        this.friendReferralToolbar = friendReferralToolbar;
        this.referralContainer = referralContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendReferralBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent returns the root detached, and the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root here; attaching is done by addView below. So parent
        // must be non-null whenever attachToParent is true, or that call throws.
        View root = inflater.inflate(R.layout.activity_friend_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFriendReferralBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it runs, so breaking out of this block leaves id holding the
        // child that was missing.
        missingId:
        {
            id = R.id.friend_referral_toolbar;
            Toolbar friendReferralToolbar = ViewBindings.findChildViewById(rootView, id);
            if (friendReferralToolbar == null) {
                break missingId;
            }

            id = R.id.referral_container;
            CoordinatorLayout referralContainer = ViewBindings.findChildViewById(rootView, id);
            if (referralContainer == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityFriendReferralBinding((ConstraintLayout) rootView, friendReferralToolbar,
                    referralContainer);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
