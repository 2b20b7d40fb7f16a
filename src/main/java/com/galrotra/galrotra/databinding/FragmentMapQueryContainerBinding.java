/*
 * Binds the CoordinatorLayout root of fragment_map_query_container to four children: a
 * LinearLayout bottom sheet, two ComposeView hosts and a FrameLayout container. The private
 * constructor is reached only through bind, and inflate creates the layout and then delegates to
 * bind. This class only finds the ComposeViews; it sets no content on them and adds nothing to the
 * FrameLayout.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Binding for fragment_map_query_container: the query card's bottom sheet with its favourite and action buttons and
 * the container of the card's screens.
 */
public final class FragmentMapQueryContainerBinding implements ViewBinding {
    /**
     * Returned by getRoot. The bottom sheet below is a separate child found by its own id, not
     * this root.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final LinearLayout mapQueryBottomSheet;
    @NonNull
    public final ComposeView composeActionButtons;
    @NonNull
    public final ComposeView favoriteButton;
    @NonNull
    public final FrameLayout mapQueryFragmentContainer;

    private FragmentMapQueryContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout mapQueryBottomSheet, @NonNull ComposeView composeActionButtons,
            @NonNull ComposeView favoriteButton, @NonNull FrameLayout mapQueryFragmentContainer) {
        this.rootView = rootView;
        this.mapQueryBottomSheet = mapQueryBottomSheet;
        this.composeActionButtons = composeActionButtons;
        this.favoriteButton = favoriteButton;
        this.mapQueryFragmentContainer = mapQueryFragmentContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapQueryContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater does not attach the view, though parent still supplies its
        // layout params. The attach is done by addView only when attachToParent is true, so a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_map_query_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapQueryContainerBinding bind(@NonNull View rootView) {
        // The first id is set before the labelled block, so the code after the block always has a
        // value. Each later step overwrites it before its lookup, so the thrown message names the
        // first absent view, checked in the order sheet, action buttons, favourite button,
        // container.
        int id = R.id.map_query_bottom_sheet;
        missingId: {
            LinearLayout mapQueryBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (mapQueryBottomSheet == null) break missingId;
            id = R.id.compose_action_buttons;
            ComposeView composeActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (composeActionButtons == null) break missingId;
            id = R.id.favorite_button;
            ComposeView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) break missingId;
            id = R.id.map_query_fragment_container;
            FrameLayout mapQueryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapQueryFragmentContainer == null) break missingId;
            // Reached only when all four lookups find a view. A root of another type still fails
            // here with ClassCastException.
            return new FragmentMapQueryContainerBinding((CoordinatorLayout) rootView, mapQueryBottomSheet,
                    composeActionButtons, favoriteButton, mapQueryFragmentContainer);
        }
        // For example, if only the FrameLayout is absent, id still holds
        // map_query_fragment_container, and the message ends with id/map_query_fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
