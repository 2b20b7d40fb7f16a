/*
 * Wraps a layout whose root is a LinearLayout so callers reach it through the ViewBinding
 * interface; bind is the entry point, and the constructor only stores the given view.
 */
package com.galrotra.feature.purchase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PurchaseWaitScreenBinding implements ViewBinding {
    public final LinearLayout rootView;

    public PurchaseWaitScreenBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Casts without checking the view type, so a view that is not a LinearLayout throws
     * ClassCastException, and a null view throws NullPointerException with the message rootView.
     */
    public static PurchaseWaitScreenBinding bind(View view) {
        if (view != null) {
            return new PurchaseWaitScreenBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
