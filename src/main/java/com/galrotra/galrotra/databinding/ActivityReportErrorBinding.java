/*
 * Binds the report-error layout, exposing its frame container and its toolbar as typed fields.
 * inflate creates the tree and passes it to bind, which requires both children, in that order. The
 * first child not found ends binding with a NullPointerException naming its resource ID, so
 * inflate and bind never return a partly filled instance.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.clickthroughtoolbar.ClickThroughToolbar;

public final class ActivityReportErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by ID below the root in bind; it is never null in an instance that bind returns.
     */
    @NonNull
    public final FrameLayout activityReportErrorContainer;

    @NonNull
    public final ClickThroughToolbar activityReportErrorToolbar;

    public ActivityReportErrorBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout activityReportErrorContainer,
                                      @NonNull ClickThroughToolbar activityReportErrorToolbar) {
        this.rootView = rootView;
        this.activityReportErrorContainer = activityReportErrorContainer;
        this.activityReportErrorToolbar = activityReportErrorToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attaching happens through addView below, not in the inflater, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_report_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportErrorBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block skips the return and leaves id on the ID whose lookup returned
        // null.
        missingId:
        {
            id = R.id.activity_report_error_container;
            FrameLayout activityReportErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityReportErrorContainer == null) {
                break missingId;
            }

            id = R.id.activity_report_error_toolbar;
            ClickThroughToolbar activityReportErrorToolbar = ViewBindings.findChildViewById(rootView, id);
            if (activityReportErrorToolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new ActivityReportErrorBinding((ConstraintLayout) rootView, activityReportErrorContainer,
                    activityReportErrorToolbar);
        }
        // getResourceName makes the numeric ID readable for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
