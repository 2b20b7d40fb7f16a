/*
 * Binds the landowner error report layout: a LinearLayout holding primary and secondary landowner
 * EditTexts. inflate inflates detached, attaches the root by hand when asked, and calls bind. bind
 * checks both fields in order and throws a NullPointerException naming the first absent id, so no
 * binding exists with either field missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for layout_landowner_error_report: LandownerErrorReportView's owner fields. */
public final class LayoutLandownerErrorReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText errorPrimaryLandownerText;
    @NonNull
    public final EditText errorSecondaryLandownerText;

    private LayoutLandownerErrorReportBinding(@NonNull LinearLayout rootView, @NonNull EditText errorPrimaryLandownerText, @NonNull EditText errorSecondaryLandownerText) {
        this.rootView = rootView;
        this.errorPrimaryLandownerText = errorPrimaryLandownerText;
        this.errorSecondaryLandownerText = errorSecondaryLandownerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLandownerErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLandownerErrorReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the LinearLayout root;
        // addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.layout_landowner_error_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLandownerErrorReportBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Primary is checked first, so if both fields are absent the message names
            // error_primary_landowner_text.
            id = R.id.error_primary_landowner_text;
            EditText errorPrimaryLandownerText = ViewBindings.findChildViewById(rootView, id);
            if (errorPrimaryLandownerText == null) {
                break missingId;
            }

            id = R.id.error_secondary_landowner_text;
            EditText errorSecondaryLandownerText = ViewBindings.findChildViewById(rootView, id);
            if (errorSecondaryLandownerText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new LayoutLandownerErrorReportBinding((LinearLayout) rootView, errorPrimaryLandownerText, errorSecondaryLandownerText);
        }
        // getResourceName turns the id saved before the break into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
