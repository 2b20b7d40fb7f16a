/*
 * Binds the LinearLayout root of fragment_report_error_category to its RadioGroup and its next
 * Button, both found once by bind and kept in final fields. Either inflate overload creates the
 * layout and passes the root to bind, which is the only path to the private constructor.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for fragment_report_error_category: ReportErrorCategoryFragment's category choices and next button. */
public final class FragmentReportErrorCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Only the group itself is bound. The radio buttons inside it get no fields of their own here.
     */
    @NonNull
    public final RadioGroup fragmentReportErrorCategoryRadioGroup;
    @NonNull
    public final Button fragmentReportErrorCategoryNext;

    private FragmentReportErrorCategoryBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup fragmentReportErrorCategoryRadioGroup, @NonNull Button fragmentReportErrorCategoryNext) {
        this.rootView = rootView;
        this.fragmentReportErrorCategoryRadioGroup = fragmentReportErrorCategoryRadioGroup;
        this.fragmentReportErrorCategoryNext = fragmentReportErrorCategoryNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReportErrorCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent supplies the root's layout params. Passing false
        // means inflate never calls parent.addView, which would throw NullPointerException on
        // null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportErrorCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only shapes the layout params here. Attaching is a separate
        // addView that runs only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_report_error_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReportErrorCategoryBinding bind(@NonNull View rootView) {
        // Holds the id being sought: the radio group first, then the next button. If the group is
        // absent, the button is never looked up, and the message names the group.
        int id;
        missingId:
        {
            id = R.id.fragment_report_error_category_radio_group;
            RadioGroup fragmentReportErrorCategoryRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorCategoryRadioGroup == null) {
                break missingId;
            }

            id = R.id.fragment_report_error_category_next;
            Button fragmentReportErrorCategoryNext = ViewBindings.findChildViewById(rootView, id);
            if (fragmentReportErrorCategoryNext == null) {
                break missingId;
            }

            // Reached only when both views exist. A root of another type still fails here with
            // ClassCastException.
            return new FragmentReportErrorCategoryBinding((LinearLayout) rootView, fragmentReportErrorCategoryRadioGroup, fragmentReportErrorCategoryNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
