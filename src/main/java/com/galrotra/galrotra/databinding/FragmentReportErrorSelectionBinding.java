/*
 * Binds the LinearLayout root of fragment_report_error_selection to three children: a LinearLayout
 * that holds checkboxes, a next Button and a disclaimer TextView. Both inflate overloads build the
 * view tree and call bind. bind looks up each id in a fixed order and is the only place the
 * private constructor is called, so an instance always has all three references set.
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

/** Binding for fragment_report_error_selection: ReportErrorSelectionFragment's error type checkboxes, next button and disclaimer. */
public final class FragmentReportErrorSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Bound only as a LinearLayout. The checkboxes inside it get no fields here, and this class
     * neither adds them nor reads their state.
     */
    @NonNull
    public final LinearLayout fragmentReportErrorSelectionCheckboxes;
    @NonNull
    public final Button fragmentReportErrorSelectionNext;
    @NonNull
    public final TextView fragmentReportErrorSelectionDisclaimer;

    private FragmentReportErrorSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fragmentReportErrorSelectionCheckboxes, @NonNull Button fragmentReportErrorSelectionNext, @NonNull TextView fragmentReportErrorSelectionDisclaimer) {
        this.rootView = rootView;
        this.fragmentReportErrorSelectionCheckboxes = fragmentReportErrorSelectionCheckboxes;
        this.fragmentReportErrorSelectionNext = fragmentReportErrorSelectionNext;
        this.fragmentReportErrorSelectionDisclaimer = fragmentReportErrorSelectionDisclaimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportErrorSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params come from a parent. The false flag means
        // parent.addView is never reached, so the null cannot cause a NullPointerException there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportErrorSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses parent for layout params because false is passed. attachToParent
        // then decides whether addView runs, and true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_report_error_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportErrorSelectionBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup in the order checkboxes, next, disclaimer, so the code
        // after the block reports the view that failed. For example, if the first two exist but
        // the disclaimer does not, id ends as fragment_report_error_selection_disclaimer and the
        // message ends with that name.
        int id;
        missingId:
        {
            id = R.id.fragment_report_error_selection_checkboxes;
            LinearLayout fragmentReportErrorSelectionCheckboxes = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorSelectionCheckboxes == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_selection_next;
            Button fragmentReportErrorSelectionNext = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorSelectionNext == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_selection_disclaimer;
            TextView fragmentReportErrorSelectionDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorSelectionDisclaimer == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. A root that is not a LinearLayout still
            // fails here with ClassCastException.
            return new FragmentReportErrorSelectionBinding((LinearLayout) rootView, fragmentReportErrorSelectionCheckboxes, fragmentReportErrorSelectionNext, fragmentReportErrorSelectionDisclaimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
