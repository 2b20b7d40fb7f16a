/*
 * Binds a ConstraintLayout-rooted divider whose only required child is the divider line view;
 * inflate builds the layout and hands it to bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class BottomSheetDividerBinding implements ViewBinding {
    public final View dividerLine;
    public final ConstraintLayout rootView;

    public BottomSheetDividerBinding(ConstraintLayout rootView, View dividerLine) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated detached, with viewGroup used only for layout params, and is added to
     * viewGroup only when attachToParent is true. viewGroup must then be non-null.
     */
    public static BottomSheetDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bottom_sheet_divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view, no id variable is needed and the throw names R.id.divider_line
     * directly. A root that is not a ConstraintLayout fails the cast only after the line is found.
     */
    public static BottomSheetDividerBinding bind(View view) {
        View dividerLine = ViewBindings.findChildViewById(view, R.id.divider_line);
        if (dividerLine != null) {
            return new BottomSheetDividerBinding((ConstraintLayout) view, dividerLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.divider_line)));
    }
}
