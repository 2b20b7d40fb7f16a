/*
 * Binds the ScrollView root of fragment_report_error to eight children: an inner LinearLayout
 * root, header and optional-text labels, a container LinearLayout, an EditText, a CheckBox, a
 * submit Button and a disclaimer TextView. The one-argument inflate creates the layout without a
 * parent. The three-argument form lets a parent shape the root and can attach it. Both end in
 * bind, which finds each id in turn and is the only caller of the private constructor. This class
 * only holds the references; it adds no views to the container and reads no input.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for fragment_report_error: ReportErrorFragment's header, one input per error type, optional text, screenshot choice, submit and disclaimer. */
public final class FragmentReportErrorBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    /**
     * Found by the id fragment_report_error_root, this LinearLayout is a child and is not the
     * ScrollView that getRoot returns. Code that needs the scrolling container must use getRoot,
     * not this field.
     */
    @NonNull
    public final LinearLayout fragmentReportErrorRoot;
    @NonNull
    public final TextView fragmentReportErrorHeader;
    /**
     * Bound only as a LinearLayout. This class adds no children to it and keeps no references to
     * anything placed inside it later.
     */
    @NonNull
    public final LinearLayout fragmentReportErrorContainer;
    @NonNull
    public final TextView fragmentReportErrorOptionalHeader;
    @NonNull
    public final EditText fragmentReportErrorOptionalText;
    @NonNull
    public final CheckBox fragmentReportErrorIncludeScreenshot;
    @NonNull
    public final Button fragmentReportErrorSubmit;
    @NonNull
    public final TextView fragmentReportErrorDisclaimer;

    private FragmentReportErrorBinding(@NonNull ScrollView rootView, @NonNull LinearLayout fragmentReportErrorRoot, @NonNull TextView fragmentReportErrorHeader, @NonNull LinearLayout fragmentReportErrorContainer, @NonNull TextView fragmentReportErrorOptionalHeader, @NonNull EditText fragmentReportErrorOptionalText, @NonNull CheckBox fragmentReportErrorIncludeScreenshot, @NonNull Button fragmentReportErrorSubmit, @NonNull TextView fragmentReportErrorDisclaimer) {
        this.rootView = rootView;
        this.fragmentReportErrorRoot = fragmentReportErrorRoot;
        this.fragmentReportErrorHeader = fragmentReportErrorHeader;
        this.fragmentReportErrorContainer = fragmentReportErrorContainer;
        this.fragmentReportErrorOptionalHeader = fragmentReportErrorOptionalHeader;
        this.fragmentReportErrorOptionalText = fragmentReportErrorOptionalText;
        this.fragmentReportErrorIncludeScreenshot = fragmentReportErrorIncludeScreenshot;
        this.fragmentReportErrorSubmit = fragmentReportErrorSubmit;
        this.fragmentReportErrorDisclaimer = fragmentReportErrorDisclaimer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root
        // gets none from a parent. Because false is passed, inflate never reaches parent.addView,
        // which would throw on a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params at this step. Attaching happens through
        // addView and only when attachToParent is true, and true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_report_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportErrorBinding bind(@NonNull View rootView) {
        // Assigned first thing inside the block and again before each lookup, so at the throw it
        // holds the id that failed. The order is inner root, header, container, optional header,
        // optional text, screenshot checkbox, submit, disclaimer.
        int id;
        missingId:
        {
            id = R.id.fragment_report_error_root;
            LinearLayout fragmentReportErrorRoot = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorRoot == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_header;
            TextView fragmentReportErrorHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorHeader == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_container;
            LinearLayout fragmentReportErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorContainer == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_optional_header;
            TextView fragmentReportErrorOptionalHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorOptionalHeader == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_optional_text;
            EditText fragmentReportErrorOptionalText = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorOptionalText == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_include_screenshot;
            CheckBox fragmentReportErrorIncludeScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorIncludeScreenshot == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_submit;
            Button fragmentReportErrorSubmit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorSubmit == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_disclaimer;
            TextView fragmentReportErrorDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorDisclaimer == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. A root that is not a ScrollView still
            // fails here with ClassCastException.
            return new FragmentReportErrorBinding((ScrollView) rootView, fragmentReportErrorRoot, fragmentReportErrorHeader, fragmentReportErrorContainer, fragmentReportErrorOptionalHeader, fragmentReportErrorOptionalText, fragmentReportErrorIncludeScreenshot, fragmentReportErrorSubmit, fragmentReportErrorDisclaimer);
        }
        // For example, if every view up to the checkbox exists but the submit button does not, id
        // still holds fragment_report_error_submit, so the message ends in
        // id/fragment_report_error_submit and the disclaimer is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
