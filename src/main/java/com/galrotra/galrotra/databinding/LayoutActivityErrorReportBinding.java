/*
 * Binds the activity error report form: four vehicle CheckBoxes and a free-text EditText under a
 * LinearLayout root. inflate inflates detached, adds the root to parent if asked, then calls bind.
 * bind looks each view up in turn inside a labeled block and breaks at the first null. After a
 * break, the saved id is turned into a resource name for the thrown exception, so a binding exists
 * only when all five views were found.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for layout_activity_error_report: ActivityErrorReportView's vehicle checkboxes and text. */
public final class LayoutActivityErrorReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox errorReportDirtBikeCheckbox;
    @NonNull
    public final CheckBox errorReportAtvCheckbox;
    @NonNull
    public final CheckBox errorReportHighClearanceCheckbox;
    @NonNull
    public final CheckBox errorReportOverlandCheckbox;
    @NonNull
    public final EditText activityErrorReportText;

    private LayoutActivityErrorReportBinding(@NonNull LinearLayout rootView, @NonNull CheckBox errorReportDirtBikeCheckbox, @NonNull CheckBox errorReportAtvCheckbox, @NonNull CheckBox errorReportHighClearanceCheckbox, @NonNull CheckBox errorReportOverlandCheckbox, @NonNull EditText activityErrorReportText) {
        this.rootView = rootView;
        this.errorReportDirtBikeCheckbox = errorReportDirtBikeCheckbox;
        this.errorReportAtvCheckbox = errorReportAtvCheckbox;
        this.errorReportHighClearanceCheckbox = errorReportHighClearanceCheckbox;
        this.errorReportOverlandCheckbox = errorReportOverlandCheckbox;
        this.activityErrorReportText = activityErrorReportText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActivityErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attachment, for callers that add the root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActivityErrorReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and attaching is done by addView so the returned view stays the layout root.
        View root = inflater.inflate(R.layout.layout_activity_error_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActivityErrorReportBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the missing view's id, e.g.
        // error_report_overland_checkbox if the first three boxes were found and the fourth was
        // not.
        int id;
        missingId:
        {
            id = R.id.error_report_dirt_bike_checkbox;
            CheckBox errorReportDirtBikeCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (errorReportDirtBikeCheckbox == null) {
                break missingId;
            }

            id = R.id.error_report_atv_checkbox;
            CheckBox errorReportAtvCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (errorReportAtvCheckbox == null) {
                break missingId;
            }

            id = R.id.error_report_high_clearance_checkbox;
            CheckBox errorReportHighClearanceCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (errorReportHighClearanceCheckbox == null) {
                break missingId;
            }

            id = R.id.error_report_overland_checkbox;
            CheckBox errorReportOverlandCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (errorReportOverlandCheckbox == null) {
                break missingId;
            }

            id = R.id.activity_error_report_text;
            EditText activityErrorReportText = ViewBindings.findChildViewById(rootView, id);
            if (activityErrorReportText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast needs a LinearLayout root.
            return new LayoutActivityErrorReportBinding((LinearLayout) rootView, errorReportDirtBikeCheckbox, errorReportAtvCheckbox, errorReportHighClearanceCheckbox, errorReportOverlandCheckbox, activityErrorReportText);
        }
        // getResourceName maps the numeric id back to its declared name, so the message names the
        // view missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
