/*
 * Binds a LinearLayout-rooted callout item that holds a heading TextView and a blurb TextView,
 * both required. inflate builds the layout and delegates to bind, which looks the two views up and
 * throws if either is missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class BottomSheetCalloutTextItemBinding implements ViewBinding {
    public final TextView calloutBlurb;
    public final TextView calloutHeading;
    public final LinearLayout rootView;

    public BottomSheetCalloutTextItemBinding(LinearLayout rootView, TextView calloutBlurb, TextView calloutHeading) {
        this.rootView = rootView;
        this.calloutBlurb = calloutBlurb;
        this.calloutHeading = calloutHeading;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the root still gets layout params from viewGroup, then
     * adds it by hand only when attachToParent is true. In that case viewGroup must be non-null,
     * or addView throws.
     */
    public static BottomSheetCalloutTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bottom_sheet_callout_text_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetCalloutTextItemBinding bind(View view) {
        int id = R.id.callout_blurb;
        TextView calloutBlurb = (TextView) ViewBindings.findChildViewById(view, id);
        if (calloutBlurb != null) {
            id = R.id.callout_heading;
            TextView calloutHeading = (TextView) ViewBindings.findChildViewById(view, id);
            if (calloutHeading != null) {
                return new BottomSheetCalloutTextItemBinding((LinearLayout) view, calloutBlurb, calloutHeading);
            }
        }
        // id holds callout_blurb or callout_heading, whichever check failed first, so the message
        // names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
