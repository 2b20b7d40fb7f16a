/*
 * Binds an elevation graph section: a ConstraintLayout root holding an ElevationGraphView and a
 * MaterialTextView label, both required. inflate builds the layout and delegates to bind, which
 * looks up the two children and throws on the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R$id;
import com.galrotra.galrotra.R$layout;
import com.galrotra.galrotra.customviews.elevationgraphview.ElevationGraphView;

public final class BottomSheetElevationGraphViewBinding implements ViewBinding {
    /**
     * This is the root itself, not a separate child. bind passes the same ConstraintLayout as both
     * elevation and rootView, so the two fields always hold one object.
     */
    public final ConstraintLayout elevation;
    public final ElevationGraphView elevationGraphContentView;
    public final MaterialTextView elevationLabel;
    public final ConstraintLayout rootView;

    public BottomSheetElevationGraphViewBinding(ConstraintLayout rootView, ConstraintLayout elevation, ElevationGraphView elevationGraphContentView, MaterialTextView elevationLabel) {
        this.rootView = rootView;
        this.elevation = elevation;
        this.elevationGraphContentView = elevationGraphContentView;
        this.elevationLabel = elevationLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflated detached and added to viewGroup only when attachToParent is true, so viewGroup must
     * then be non-null.
     */
    public static BottomSheetElevationGraphViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R$layout.bottom_sheet_elevation_graph_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetElevationGraphViewBinding bind(View view) {
        // Cast up front, before the children are checked, so a wrong root type fails here rather
        // than with the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R$id.elevation_graph_content_view;
        ElevationGraphView elevationGraphView = (ElevationGraphView) ViewBindings.findChildViewById(view, id);
        if (elevationGraphView != null) {
            id = R$id.elevation_label;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (materialTextView != null) {
                return new BottomSheetElevationGraphViewBinding(constraintLayout, constraintLayout, elevationGraphView, materialTextView);
            }
        }
        // id is elevation_graph_content_view when the graph is missing, or elevation_label when
        // only the label is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
