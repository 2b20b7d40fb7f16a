/*
 * Binds the purchase layout: a toolbar, a container and an included wait-screen sub-layout.
 * inflate builds the tree and delegates to bind. bind checks the three children in order, stops at
 * the first missing one and throws with its resource name. The wait screen is exposed as its own
 * binding object, so its inner views are reached through purchaseWaitScreen rather than through
 * fields here.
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

import com.galrotra.feature.purchase.databinding.PurchaseWaitScreenBinding;
import com.galrotra.galrotra.R;

public final class ActivityPurchaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoordinatorLayout purchaseContainer;

    @NonNull
    public final Toolbar purchaseToolbar;

    /**
     * Nested binding for the included wait screen; bind creates it only after confirming that the
     * include's root exists.
     */
    @NonNull
    public final PurchaseWaitScreenBinding purchaseWaitScreen;

    public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull CoordinatorLayout purchaseContainer,
                                   @NonNull Toolbar purchaseToolbar,
                                   @NonNull PurchaseWaitScreenBinding purchaseWaitScreen) {
        this.rootView = rootView;
        this.purchaseContainer = purchaseContainer;
        this.purchaseToolbar = purchaseToolbar;
        this.purchaseWaitScreen = purchaseWaitScreen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, which returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches through addView when asked; a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup stores its ID in id before testing, so breaking out leaves id set
        // to the missing child's ID.
        missingId:
        {
            id = R.id.purchase_container;
            CoordinatorLayout purchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (purchaseContainer == null) {
                break missingId;
            }

            id = R.id.purchase_toolbar;
            Toolbar purchaseToolbar = ViewBindings.findChildViewById(rootView, id);
            if (purchaseToolbar == null) {
                break missingId;
            }

            id = R.id.purchase_wait_screen;
            // Looked up as a plain View, since the include's root is typed by its own binding
            // class.
            View purchaseWaitScreen = ViewBindings.findChildViewById(rootView, id);
            if (purchaseWaitScreen == null) {
                break missingId;
            }
            PurchaseWaitScreenBinding binding_purchaseWaitScreen = PurchaseWaitScreenBinding.bind(purchaseWaitScreen);

            // Assumes a ConstraintLayout root; any other root type throws ClassCastException.
            return new ActivityPurchaseBinding((ConstraintLayout) rootView, purchaseContainer, purchaseToolbar,
                    binding_purchaseWaitScreen);
        }
        // Resolves the numeric ID to a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
