/*
 * Binds the main screen's layout into one object of typed fields: a frame holding the map, the
 * drawer, toolbars, Compose hosts and map control buttons. inflate creates the tree and hands it
 * to bind, which walks the IDs in a fixed order. bind stops at the first required view it cannot
 * find and throws with that view's resource name. @Nullable views are looked up the same way but
 * left null when absent. Three included sub-layouts are wrapped in their own binding objects, so
 * their children are reached through those nested bindings rather than through this class's
 * fields.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.galrotra.feature.purchase.databinding.PurchaseWaitScreenBinding;
import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.centerdrawable.CenterDrawable;
import com.galrotra.galrotra.customviews.locationbutton.LocationButton;
import com.galrotra.galrotra.customviews.mapbutton.MapDimensionsButton;
import com.galrotra.galrotra.customviews.mapbutton.MapLayersButton2;
import com.galrotra.galrotra.customviews.onxtoolbar.ONXToolbar;
import com.galrotra.galrotra.drivingmode.compose.compass.DrivingModeTopScrimContent;
import com.galrotra.galrotra.loadingIndicator.LoadingIndicator;
import com.galrotra.galrotra.map.ONXGenericMap;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The root of the tree; bind stores this same view object here and again in activityMainRoot
     * under a second name.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout activityMainLayout;

    @NonNull
    public final FrameLayout activityMainRoot;

    @Nullable
    public final Button basicUserFullScreenUpgradeButton;

    @NonNull
    public final ComposeView containerGlobalAlertFramework;

    @NonNull
    public final DrivingModeTopScrimContent driveModeCompass;

    @NonNull
    public final TextView fullMapExit;

    @Nullable
    public final MapDimensionsButton landscapeDimensionsButton;

    @Nullable
    public final CoordinatorLayout landscapeFullMapOverlayContainer;

    @Nullable
    public final MapLayersButton2 landscapeLayersButton;

    @Nullable
    public final LocationButton landscapeLocationButton;

    @Nullable
    public final Group landscapeMapButtonsGroup;

    @Nullable
    public final ImageView layerLegendImage;

    @NonNull
    public final ComposeView longPressSelector;

    @NonNull
    public final CenterDrawable mapCenterImage;

    @NonNull
    public final CoordinatorLayout mapOverlayContainer;

    @NonNull
    public final ONXGenericMap mapView;

    /**
     * Binding for an included sub-layout, created only when its root view is found, so this field
     * is null rather than a binding over a missing view.
     */
    @Nullable
    public final MarkupOptimalWindCompassBinding markupOptimalWindCompass;

    @Nullable
    public final Guideline midGuide;

    @NonNull
    public final ComposeView navigationChoiceSelector;

    @NonNull
    public final ComposeView navigationHeaderStub;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final ViewStub navigationViewStub;

    @NonNull
    public final PurchaseWaitScreenBinding purchaseWaitScreen;

    @Nullable
    public final Guideline rightGuideline;

    @NonNull
    public final DrawerLayout sideDrawerLayout;

    @Nullable
    public final Guideline startGuide;

    @NonNull
    public final ONXToolbar topToolbarFrame;

    @Nullable
    public final LoadingIndicator universalLoadingIndicator;

    @Nullable
    public final WindDirectionSelectorBinding windDirectionSelectorInclude;

    public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout activityMainLayout,
            @NonNull FrameLayout activityMainRoot, @Nullable Button basicUserFullScreenUpgradeButton,
            @NonNull ComposeView containerGlobalAlertFramework,
            @NonNull DrivingModeTopScrimContent driveModeCompass, @NonNull TextView fullMapExit,
            @Nullable MapDimensionsButton landscapeDimensionsButton,
            @Nullable CoordinatorLayout landscapeFullMapOverlayContainer,
            @Nullable MapLayersButton2 landscapeLayersButton,
            @Nullable LocationButton landscapeLocationButton, @Nullable Group landscapeMapButtonsGroup,
            @Nullable ImageView layerLegendImage, @NonNull ComposeView longPressSelector,
            @NonNull CenterDrawable mapCenterImage, @NonNull CoordinatorLayout mapOverlayContainer,
            @NonNull ONXGenericMap mapView, @Nullable MarkupOptimalWindCompassBinding markupOptimalWindCompass,
            @Nullable Guideline midGuide, @NonNull ComposeView navigationChoiceSelector,
            @NonNull ComposeView navigationHeaderStub, @NonNull NavigationView navigationView,
            @NonNull ViewStub navigationViewStub, @NonNull PurchaseWaitScreenBinding purchaseWaitScreen,
            @Nullable Guideline rightGuideline, @NonNull DrawerLayout sideDrawerLayout,
            @Nullable Guideline startGuide, @NonNull ONXToolbar topToolbarFrame,
            @Nullable LoadingIndicator universalLoadingIndicator,
            @Nullable WindDirectionSelectorBinding windDirectionSelectorInclude) {
        this.rootView = rootView;
        this.activityMainLayout = activityMainLayout;
        this.activityMainRoot = activityMainRoot;
        this.basicUserFullScreenUpgradeButton = basicUserFullScreenUpgradeButton;
        this.containerGlobalAlertFramework = containerGlobalAlertFramework;
        this.driveModeCompass = driveModeCompass;
        this.fullMapExit = fullMapExit;
        this.landscapeDimensionsButton = landscapeDimensionsButton;
        this.landscapeFullMapOverlayContainer = landscapeFullMapOverlayContainer;
        this.landscapeLayersButton = landscapeLayersButton;
        this.landscapeLocationButton = landscapeLocationButton;
        this.landscapeMapButtonsGroup = landscapeMapButtonsGroup;
        this.layerLegendImage = layerLegendImage;
        this.longPressSelector = longPressSelector;
        this.mapCenterImage = mapCenterImage;
        this.mapOverlayContainer = mapOverlayContainer;
        this.mapView = mapView;
        this.markupOptimalWindCompass = markupOptimalWindCompass;
        this.midGuide = midGuide;
        this.navigationChoiceSelector = navigationChoiceSelector;
        this.navigationHeaderStub = navigationHeaderStub;
        this.navigationView = navigationView;
        this.navigationViewStub = navigationViewStub;
        this.purchaseWaitScreen = purchaseWaitScreen;
        this.rightGuideline = rightGuideline;
        this.sideDrawerLayout = sideDrawerLayout;
        this.startGuide = startGuide;
        this.topToolbarFrame = topToolbarFrame;
        this.universalLoadingIndicator = universalLoadingIndicator;
        this.windDirectionSelectorInclude = windDirectionSelectorInclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is returned detached, and layout params from the
        // XML root are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only so the inflater can build matching layout params. Attaching is
        // done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Views that are absent from some layout variants are optional and may stay null.
        int id;
        // A break from anywhere inside this labeled block jumps past the return to the exception
        // code below. At that point id still holds the ID whose lookup came back null.
        missingId:
        {
            id = R.id.activity_main_layout;
            ConstraintLayout activityMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityMainLayout == null) {
                break missingId;
            }

            // No lookup is needed here: the root itself is this FrameLayout. The cast throws
            // ClassCastException if the layout's root is some other type.
            FrameLayout activityMainRoot = (FrameLayout) rootView;

            // Optional lookups still assign id but never break, so they cannot change which ID the
            // error reports; only required lookups can.
            id = R.id.basic_user_full_screen_upgrade_button;
            Button basicUserFullScreenUpgradeButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.container_global_alert_framework;
            ComposeView containerGlobalAlertFramework = ViewBindings.findChildViewById(rootView, id);
            if (containerGlobalAlertFramework == null) {
                break missingId;
            }

            id = R.id.drive_mode_compass;
            DrivingModeTopScrimContent driveModeCompass = ViewBindings.findChildViewById(rootView, id);
            if (driveModeCompass == null) {
                break missingId;
            }

            id = R.id.full_map_exit;
            TextView fullMapExit = ViewBindings.findChildViewById(rootView, id);
            if (fullMapExit == null) {
                break missingId;
            }

            id = R.id.landscape_dimensions_button;
            MapDimensionsButton landscapeDimensionsButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.landscape_full_map_overlay_container;
            CoordinatorLayout landscapeFullMapOverlayContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.landscape_layers_button;
            MapLayersButton2 landscapeLayersButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.landscape_location_button;
            LocationButton landscapeLocationButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.landscape_map_buttons_group;
            Group landscapeMapButtonsGroup = ViewBindings.findChildViewById(rootView, id);

            id = R.id.layer_legend_image;
            ImageView layerLegendImage = ViewBindings.findChildViewById(rootView, id);

            // Example: if both this view and map_view are missing, the break happens here first.
            // The message then names long_press_selector, and map_view is never checked.
            id = R.id.long_press_selector;
            ComposeView longPressSelector = ViewBindings.findChildViewById(rootView, id);
            if (longPressSelector == null) {
                break missingId;
            }

            id = R.id.map_center_image;
            CenterDrawable mapCenterImage = ViewBindings.findChildViewById(rootView, id);
            if (mapCenterImage == null) {
                break missingId;
            }

            id = R.id.map_overlay_container;
            CoordinatorLayout mapOverlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapOverlayContainer == null) {
                break missingId;
            }

            id = R.id.map_view;
            ONXGenericMap mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.markup_optimal_wind_compass;
            // Fetched as a plain View because an included layout's root is typed through its own
            // binding class, not directly.
            View markupOptimalWindCompass = ViewBindings.findChildViewById(rootView, id);
            MarkupOptimalWindCompassBinding binding_markupOptimalWindCompass;
            if (markupOptimalWindCompass != null) {
                binding_markupOptimalWindCompass = MarkupOptimalWindCompassBinding.bind(markupOptimalWindCompass);
            } else {
                binding_markupOptimalWindCompass = null;
            }

            id = R.id.mid_guide;
            Guideline midGuide = ViewBindings.findChildViewById(rootView, id);

            id = R.id.navigation_choice_selector;
            ComposeView navigationChoiceSelector = ViewBindings.findChildViewById(rootView, id);
            if (navigationChoiceSelector == null) {
                break missingId;
            }

            id = R.id.navigation_header_stub;
            ComposeView navigationHeaderStub = ViewBindings.findChildViewById(rootView, id);
            if (navigationHeaderStub == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.navigation_view_stub;
            // Required like the views before it. Inflating a ViewStub replaces it in its parent,
            // so bind must see the tree before the stub is inflated, or this lookup fails and bind
            // throws.
            ViewStub navigationViewStub = ViewBindings.findChildViewById(rootView, id);
            if (navigationViewStub == null) {
                break missingId;
            }

            id = R.id.purchase_wait_screen;
            View purchaseWaitScreen = ViewBindings.findChildViewById(rootView, id);
            // Unlike the other two included layouts, this one is required, so a missing root
            // breaks out before any nested binding is made.
            if (purchaseWaitScreen == null) {
                break missingId;
            }
            // Its inner views are reached through the purchaseWaitScreen field, not through fields
            // of this class.
            PurchaseWaitScreenBinding binding_purchaseWaitScreen = PurchaseWaitScreenBinding.bind(purchaseWaitScreen);

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);

            id = R.id.side_drawer_layout;
            DrawerLayout sideDrawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideDrawerLayout == null) {
                break missingId;
            }

            id = R.id.start_guide;
            Guideline startGuide = ViewBindings.findChildViewById(rootView, id);

            id = R.id.top_toolbar_frame;
            ONXToolbar topToolbarFrame = ViewBindings.findChildViewById(rootView, id);
            if (topToolbarFrame == null) {
                break missingId;
            }

            id = R.id.universal_loading_indicator;
            LoadingIndicator universalLoadingIndicator = ViewBindings.findChildViewById(rootView, id);

            id = R.id.wind_direction_selector_include;
            // Same optional pattern as the wind compass include: a missing root yields a null
            // nested binding, not an error.
            View windDirectionSelectorInclude = ViewBindings.findChildViewById(rootView, id);
            WindDirectionSelectorBinding binding_windDirectionSelectorInclude;
            if (windDirectionSelectorInclude != null) {
                binding_windDirectionSelectorInclude = WindDirectionSelectorBinding.bind(windDirectionSelectorInclude);
            } else {
                binding_windDirectionSelectorInclude = null;
            }

            // Every required view was found to reach this point, so each @NonNull argument is
            // non-null. The FrameLayout cast repeats the one made for activityMainRoot.
            return new ActivityMainBinding((FrameLayout) rootView, activityMainLayout, activityMainRoot,
                    basicUserFullScreenUpgradeButton, containerGlobalAlertFramework, driveModeCompass,
                    fullMapExit, landscapeDimensionsButton, landscapeFullMapOverlayContainer,
                    landscapeLayersButton, landscapeLocationButton, landscapeMapButtonsGroup,
                    layerLegendImage, longPressSelector, mapCenterImage, mapOverlayContainer, mapView,
                    binding_markupOptimalWindCompass, midGuide, navigationChoiceSelector,
                    navigationHeaderStub, navigationView, navigationViewStub, binding_purchaseWaitScreen,
                    rightGuideline, sideDrawerLayout, startGuide, topToolbarFrame,
                    universalLoadingIndicator, binding_windDirectionSelectorInclude);
        }
        // getResourceName maps the numeric ID left in id to its package-qualified resource name,
        // so the exception text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
