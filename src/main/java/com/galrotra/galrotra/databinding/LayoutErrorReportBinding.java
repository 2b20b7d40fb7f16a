/*
 * Binds a merge layout, which has no root of its own: inflate adds its children straight into
 * parent and then binds against parent. The binding's root is therefore the caller's container.
 * bind searches that container for the header TextView and the EditText, throwing with the name of
 * the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for layout_error_report (a merge layout): ErrorReportView's header and text. */
public final class LayoutErrorReportBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView errorReportHeader;
    @NonNull
    public final EditText errorReportText;

    private LayoutErrorReportBinding(@NonNull View rootView, @NonNull TextView errorReportHeader, @NonNull EditText errorReportText) {
        this.rootView = rootView;
        this.errorReportHeader = errorReportHeader;
        this.errorReportText = errorReportText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorReportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires; its children
        // become children of parent.
        inflater.inflate(R.layout.layout_error_report, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutErrorReportBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.error_report_header;
            TextView errorReportHeader = ViewBindings.findChildViewById(rootView, id);
            if (errorReportHeader == null) {
                break missingId;
            }

            id = R.id.error_report_text;
            EditText errorReportText = ViewBindings.findChildViewById(rootView, id);
            if (errorReportText == null) {
                break missingId;
            }

            // rootView is kept uncast because a merge layout's root is whatever container the
            // caller passed.
            return new LayoutErrorReportBinding(rootView, errorReportHeader, errorReportText);
        }
        // Only reached via break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
