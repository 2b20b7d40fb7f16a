/*
 * Binds an editable title block rooted in a ConstraintLayout: a Material TextInputLayout and its
 * TextInputEditText, plus a label TextView and a subtitle TextView. All four children are
 * required. bind checks them in that order and throws on the first one missing, and inflate builds
 * the layout and delegates to bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrotra.galrotra.R;

public final class BottomSheetEditableTitleBinding implements ViewBinding {
    public final TextInputLayout bottomSheetEditableTitle;
    public final TextInputEditText bottomSheetEditableTitleEditText;
    public final TextView bottomSheetEditableTitleLabel;
    public final TextView bottomSheetEditableTitleSubtitle;
    public final ConstraintLayout rootView;

    public BottomSheetEditableTitleBinding(ConstraintLayout rootView, TextInputLayout bottomSheetEditableTitle, TextInputEditText bottomSheetEditableTitleEditText, TextView bottomSheetEditableTitleLabel, TextView bottomSheetEditableTitleSubtitle) {
        this.rootView = rootView;
        this.bottomSheetEditableTitle = bottomSheetEditableTitle;
        this.bottomSheetEditableTitleEditText = bottomSheetEditableTitleEditText;
        this.bottomSheetEditableTitleLabel = bottomSheetEditableTitleLabel;
        this.bottomSheetEditableTitleSubtitle = bottomSheetEditableTitleSubtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflated detached and added to viewGroup only when attachToParent is true, so viewGroup must
     * be non-null in that case; otherwise it only supplies layout params.
     */
    public static BottomSheetEditableTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bottom_sheet_editable_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The edit text is looked up from the root like the other views rather than through the
     * TextInputLayout. bind therefore does not check that it actually sits inside that layout.
     */
    public static BottomSheetEditableTitleBinding bind(View view) {
        // id tracks the lookup in progress. Example: with the layout, edit text and label present
        // but no subtitle, id ends as R.id.bottom_sheet_editable_title_subtitle and the message
        // names it.
        int id = R.id.bottom_sheet_editable_title;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
        if (textInputLayout != null) {
            id = R.id.bottom_sheet_editable_title_edit_text;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = R.id.bottom_sheet_editable_title_label;
                TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelView != null) {
                    id = R.id.bottom_sheet_editable_title_subtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        // The root is cast only once all four children exist, so a wrong root type
                        // surfaces as a ClassCastException after the checks, not before them.
                        return new BottomSheetEditableTitleBinding((ConstraintLayout) view, textInputLayout, textInputEditText, labelView, subtitleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
