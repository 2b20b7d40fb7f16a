/*
 * Binds a layout whose root is a single TextView, so the binding holds no children: the root and
 * the one named field refer to the same view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

/**
 * Binding for item_satellite_meta_info: one satellite row, the layout's root TextView.
 */
public final class ItemSatelliteMetaInfoBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView gpsStatusSatelliteMetaInfo;

    private ItemSatelliteMetaInfoBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // Same object as rootView: the layout has no child to look up.
        this.gpsStatusSatelliteMetaInfo = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSatelliteMetaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_satellite_meta_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSatelliteMetaInfoBinding bind(@NonNull View rootView) {
        // Casting null would not fail, so this check keeps a null root from producing a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the inflated root to be a TextView.
        return new ItemSatelliteMetaInfoBinding((TextView) rootView);
    }
}
