/*
 * Gives typed access to the views inside a MotionLayout-rooted bottom navigation layout, so
 * callers use fields instead of repeated id lookups. The static bind method works on an already
 * inflated view. It checks that fifteen required children exist, passes every final reference to
 * the constructor, and then fills the non-final optional fields. When a required view is absent,
 * bind stops at that view and throws a NullPointerException naming its resource id. The resulting
 * object only holds references and does not inflate, attach or change any view.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.fish.LakeSearchFiltersToolbarView;
import com.galrotra.galrotra.R;
import com.galrotra.galrotra.bottomnavigation.AdvancedLayersButton;
import com.galrotra.galrotra.bottomnavigation.MapFiltersButton;
import com.galrotra.galrotra.customviews.accentnumbertextview.AccentNumberTextView;
import com.galrotra.galrotra.customviews.compassModeButton.CompassModeButton;
import com.galrotra.galrotra.customviews.locationbutton.LocationButton;
import com.galrotra.galrotra.customviews.mapbutton.MapDimensionsButton;
import com.galrotra.galrotra.customviews.mapbutton.MapLayersButton2;
import com.galrotra.galrotra.map.scalebar.ScalebarContainer;
import com.galrotra.galrotra.map.trackingbanner.TrackingBanner;

/**
 * Holds one reference per view. The final fields are fixed at construction. The optional fields
 * below are plain public fields that bind writes after the constructor returns, and any holder of
 * the binding can still reassign them.
 */
public final class BottomNavigationAnchoredViewBinding implements ViewBinding {
    /**
     * Of the final view fields, bind guarantees non-null only these: buttonStopGuideline,
     * drawerActivityLayersSpacer, drawerLegendIcon, drawerUpgradeMainText,
     * drawerUpgradeTrialTicker, leftGuideline, leftLeftGuideline, locationButton,
     * mapAerisWeatherButton, mapQuickDimensionsButton, mapSimpleLayersButton, mapboxAttribution,
     * overmapScalebarContainer, recentImageryDateContainer, rightGuideline, and the two root
     * references. This barrier and every other final field may be null when the layout lacks the
     * id, so callers must null-check them.
     */
    public final Barrier basemapButtonBarrier;
    public final ComposeView basemapButtonCompose;
    public final Guideline bottomNavTopGuideline;
    /**
     * Set by bind to the same MotionLayout passed as rootView, so when the binding comes from bind
     * the two fields refer to one object and never disagree.
     */
    public final MotionLayout bottomNavigationAnchorRoot;
    public final Guideline buttonStopGuideline;
    public final CompassModeButton compassModeButton;
    public final View drawerActivityLayersSpacer;
    public final ImageView drawerLegendIcon;
    public final ComposeView drawerOvermapActivityMode;
    public final LinearLayout drawerUpgradeMain;
    public final Button drawerUpgradeMainText;
    public final AccentNumberTextView drawerUpgradeTrialTicker;
    public final ComposeView huntSidekickButtonCompose;
    public final Barrier layerButtonBarrier;
    public final ImageView layerLegendImage;
    public final ComposeView layerManagementContainer;
    public final Guideline leftGuideline;
    public final Guideline leftLeftGuideline;
    public final ComposeView lmsBasemapContainer;
    public final ComposeView lmsMapLayersContainer;
    public final LocationButton locationButton;
    public final ImageView mapAerisWeatherButton;
    /**
     * A nested binding for an included layout, not a view itself. bind creates it through
     * MapLayersButtonBinding.bind only when the include's root is found, and leaves this field
     * null otherwise.
     */
    public final MapLayersButtonBinding mapLayersButtonInclude;
    public final ImageView mapLoadingIndicator;
    public final MapDimensionsButton mapQuickDimensionsButton;
    public final MapLayersButton2 mapSimpleLayersButton;
    public final View mapboxAttribution;
    public final Guideline middleHorizontalGuideline;
    public final ComposeView milestoneChecklistButton;
    public final ScalebarContainer overmapScalebarContainer;
    public final ComposeView recentImageryDateContainer;
    public final Guideline rightGuideline;
    public final LakeSearchFiltersToolbarView searchLakeFiltersToolbar;
    public final ComposeView terrainExaggerationSlider;
    public final TrackingBanner trackingBanner;
    public final ComposeView uccEventsDebugContainer;
    public final ComposeView upgradeButtonLeftCompose;
    public final ComposeView upgradeButtonRightCompose;
    /**
     * Optional controls the bottom navigation reads besides the fields above (null where the
     * layout lacks them); bind looks them up after the required views.
     */
    public AdvancedLayersButton advancedLayersButton;
    public FrameLayout baseMapsButtonVertical1;
    public FrameLayout baseMapsButtonVertical2;
    public FrameLayout baseMapsButtonVertical3;
    public FrameLayout baseMapsButtonVertical4;
    public FrameLayout bottomNavigationLayers;
    public MapFiltersButton bottomNavigationMapFilters;
    public ComposeView completeCompose;
    public View hintOverlay;
    public ComposeView inProgressCompose;
    public TextView milestoneText;
    public Button imageryLabelButton;
    public Button premiumButton;
    public View setDrivingModeButton;
    public View setDrivingModePlaneView;
    public Button trialButton;
    public View windowWhiteScrim;
    /**
     * The root of the bound hierarchy, returned by getRoot. It is the argument to bind cast to
     * MotionLayout, so it is never null when bind returns.
     */
    public final MotionLayout rootView;

    /**
     * Stores each argument as given with no null checks, so it accepts nulls even for views that
     * bind treats as required. The optional public fields are not parameters; they start out null
     * until bind, or the caller, assigns them. The root comes first and the remaining parameters
     * follow the field order.
     */
    public BottomNavigationAnchoredViewBinding(MotionLayout rootView, Barrier basemapButtonBarrier, ComposeView basemapButtonCompose, Guideline bottomNavTopGuideline, MotionLayout bottomNavigationAnchorRoot, Guideline buttonStopGuideline, CompassModeButton compassModeButton, View drawerActivityLayersSpacer, ImageView drawerLegendIcon, ComposeView drawerOvermapActivityMode, LinearLayout drawerUpgradeMain, Button drawerUpgradeMainText, AccentNumberTextView drawerUpgradeTrialTicker, ComposeView huntSidekickButtonCompose, Barrier layerButtonBarrier, ImageView layerLegendImage, ComposeView layerManagementContainer, Guideline leftGuideline, Guideline leftLeftGuideline, ComposeView lmsBasemapContainer, ComposeView lmsMapLayersContainer, LocationButton locationButton, ImageView mapAerisWeatherButton, MapLayersButtonBinding mapLayersButtonInclude, ImageView mapLoadingIndicator, MapDimensionsButton mapQuickDimensionsButton, MapLayersButton2 mapSimpleLayersButton, View mapboxAttribution, Guideline middleHorizontalGuideline, ComposeView milestoneChecklistButton, ScalebarContainer overmapScalebarContainer, ComposeView recentImageryDateContainer, Guideline rightGuideline, LakeSearchFiltersToolbarView searchLakeFiltersToolbar, ComposeView terrainExaggerationSlider, TrackingBanner trackingBanner, ComposeView uccEventsDebugContainer, ComposeView upgradeButtonLeftCompose, ComposeView upgradeButtonRightCompose) {
        this.rootView = rootView;
        this.basemapButtonBarrier = basemapButtonBarrier;
        this.basemapButtonCompose = basemapButtonCompose;
        this.bottomNavTopGuideline = bottomNavTopGuideline;
        this.bottomNavigationAnchorRoot = bottomNavigationAnchorRoot;
        this.buttonStopGuideline = buttonStopGuideline;
        this.compassModeButton = compassModeButton;
        this.drawerActivityLayersSpacer = drawerActivityLayersSpacer;
        this.drawerLegendIcon = drawerLegendIcon;
        this.drawerOvermapActivityMode = drawerOvermapActivityMode;
        this.drawerUpgradeMain = drawerUpgradeMain;
        this.drawerUpgradeMainText = drawerUpgradeMainText;
        this.drawerUpgradeTrialTicker = drawerUpgradeTrialTicker;
        this.huntSidekickButtonCompose = huntSidekickButtonCompose;
        this.layerButtonBarrier = layerButtonBarrier;
        this.layerLegendImage = layerLegendImage;
        this.layerManagementContainer = layerManagementContainer;
        this.leftGuideline = leftGuideline;
        this.leftLeftGuideline = leftLeftGuideline;
        this.lmsBasemapContainer = lmsBasemapContainer;
        this.lmsMapLayersContainer = lmsMapLayersContainer;
        this.locationButton = locationButton;
        this.mapAerisWeatherButton = mapAerisWeatherButton;
        this.mapLayersButtonInclude = mapLayersButtonInclude;
        this.mapLoadingIndicator = mapLoadingIndicator;
        this.mapQuickDimensionsButton = mapQuickDimensionsButton;
        this.mapSimpleLayersButton = mapSimpleLayersButton;
        this.mapboxAttribution = mapboxAttribution;
        this.middleHorizontalGuideline = middleHorizontalGuideline;
        this.milestoneChecklistButton = milestoneChecklistButton;
        this.overmapScalebarContainer = overmapScalebarContainer;
        this.recentImageryDateContainer = recentImageryDateContainer;
        this.rightGuideline = rightGuideline;
        this.searchLakeFiltersToolbar = searchLakeFiltersToolbar;
        this.terrainExaggerationSlider = terrainExaggerationSlider;
        this.trackingBanner = trackingBanner;
        this.uccEventsDebugContainer = uccEventsDebugContainer;
        this.upgradeButtonLeftCompose = upgradeButtonLeftCompose;
        this.upgradeButtonRightCompose = upgradeButtonRightCompose;
    }

    /**
     * Satisfies ViewBinding with the narrower MotionLayout return type, so callers get the root
     * without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public MotionLayout getRoot() {
        return this.rootView;
    }

    /**
     * Binds an already inflated hierarchy by searching the children below view for each id. Each
     * required view gates the rest in nested if blocks, so the first missing one skips every later
     * lookup and reaches the throw at the end. Example: if location_button is absent, the checks
     * from button_stop_guideline through left_left_guideline pass, id then holds
     * R.id.location_button, and the exception names that id. Nothing is cached, so two calls on
     * the same view build two binding objects holding the same references.
     */
    public static BottomNavigationAnchoredViewBinding bind(View view) {
        // Only the views checked for null below are required; the others may be null.
        int id = R.id.basemap_button_barrier;
        // Not checked for null. A layout without this barrier still binds and leaves
        // basemapButtonBarrier null.
        Barrier basemapButtonBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
        id = R.id.basemap_button_compose;
        ComposeView basemapButtonCompose = (ComposeView) ViewBindings.findChildViewById(view, id);
        id = R.id.bottom_nav_top_guideline;
        Guideline bottomNavTopGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        // The cast runs before any required check. Binding a view that is not a MotionLayout
        // therefore fails here with a ClassCastException instead of the missing-view error. An
        // empty MotionLayout gets past this line and then fails on button_stop_guideline.
        MotionLayout motionLayout = (MotionLayout) view;
        id = R.id.button_stop_guideline;
        Guideline buttonStopGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        // This is the first required view. The barrier, compose view and guideline found above are
        // optional, so their absence never triggers the throw.
        if (buttonStopGuideline != null) {
            id = R.id.compass_mode_button;
            CompassModeButton compassModeButton = (CompassModeButton) ViewBindings.findChildViewById(view, id);
            id = R.id.drawer_activity_layers_spacer;
            View drawerActivityLayersSpacer = ViewBindings.findChildViewById(view, id);
            // Looked up as a plain View, so any widget type carrying this id satisfies the check.
            if (drawerActivityLayersSpacer != null) {
                id = R.id.drawer_legend_icon;
                ImageView drawerLegendIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (drawerLegendIcon != null) {
                    id = R.id.drawer_overmap_activity_mode;
                    ComposeView drawerOvermapActivityMode = (ComposeView) ViewBindings.findChildViewById(view, id);
                    id = R.id.drawer_upgrade_main;
                    LinearLayout drawerUpgradeMain = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    id = R.id.drawer_upgrade_main_text;
                    Button drawerUpgradeMainText = (Button) ViewBindings.findChildViewById(view, id);
                    // The LinearLayout looked up just above is not checked, while this Button is.
                    // The binding can therefore hold a null drawerUpgradeMain alongside a non-null
                    // drawerUpgradeMainText.
                    if (drawerUpgradeMainText != null) {
                        id = R.id.drawer_upgrade_trial_ticker;
                        AccentNumberTextView drawerUpgradeTrialTicker = (AccentNumberTextView) ViewBindings.findChildViewById(view, id);
                        if (drawerUpgradeTrialTicker != null) {
                            id = R.id.hunt_sidekick_button_compose;
                            ComposeView huntSidekickButtonCompose = (ComposeView) ViewBindings.findChildViewById(view, id);
                            id = R.id.layer_button_barrier;
                            Barrier layerButtonBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                            id = R.id.layer_legend_image;
                            ImageView layerLegendImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            id = R.id.layer_management_container;
                            ComposeView layerManagementContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                            id = R.id.left_guideline;
                            Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (leftGuideline != null) {
                                id = R.id.left_left_guideline;
                                Guideline leftLeftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (leftLeftGuideline != null) {
                                    id = R.id.lms_basemap_container;
                                    ComposeView lmsBasemapContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                    id = R.id.lms_map_layers_container;
                                    ComposeView lmsMapLayersContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                    id = R.id.location_button;
                                    LocationButton locationButton = (LocationButton) ViewBindings.findChildViewById(view, id);
                                    if (locationButton != null) {
                                        id = R.id.map_aeris_weather_button;
                                        ImageView mapAerisWeatherButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (mapAerisWeatherButton != null) {
                                            id = R.id.map_layers_button_include;
                                            // Fetched as a plain View and handed to
                                            // MapLayersButtonBinding.bind only when present. A
                                            // missing include leaves the field null rather than
                                            // failing this bind; what the nested bind requires of
                                            // the included views is decided by that class.
                                            View mapLayersButtonView = ViewBindings.findChildViewById(view, id);
                                            MapLayersButtonBinding mapLayersButtonInclude = mapLayersButtonView != null ? MapLayersButtonBinding.bind(mapLayersButtonView) : null;
                                            id = R.id.map_loading_indicator;
                                            ImageView mapLoadingIndicator = (ImageView) ViewBindings.findChildViewById(view, id);
                                            id = R.id.map_quick_dimensions_button;
                                            MapDimensionsButton mapQuickDimensionsButton = (MapDimensionsButton) ViewBindings.findChildViewById(view, id);
                                            if (mapQuickDimensionsButton != null) {
                                                id = R.id.map_simple_layers_button;
                                                MapLayersButton2 mapSimpleLayersButton = (MapLayersButton2) ViewBindings.findChildViewById(view, id);
                                                if (mapSimpleLayersButton != null) {
                                                    id = R.id.mapbox_attribution;
                                                    View mapboxAttribution = ViewBindings.findChildViewById(view, id);
                                                    // Typed as a plain View like the spacer, so only the
                                                    // id's presence matters here.
                                                    if (mapboxAttribution != null) {
                                                        id = R.id.middle_horizontal_guideline;
                                                        Guideline middleHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                        id = R.id.milestone_checklist_button;
                                                        ComposeView milestoneChecklistButton = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                        id = R.id.overmap_scalebar_container;
                                                        ScalebarContainer overmapScalebarContainer = (ScalebarContainer) ViewBindings.findChildViewById(view, id);
                                                        if (overmapScalebarContainer != null) {
                                                            id = R.id.recent_imagery_date_container;
                                                            ComposeView recentImageryDateContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                            // This is the only ComposeView whose absence makes
                                                            // bind fail; every other ComposeView field may be
                                                            // null.
                                                            if (recentImageryDateContainer != null) {
                                                                id = R.id.right_guideline;
                                                                Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                                                // rightGuideline is the last required view. Once it
                                                                // is found, every remaining lookup is optional and
                                                                // the missing-view throw can no longer be reached.
                                                                if (rightGuideline != null) {
                                                                    id = R.id.search_lake_filters_toolbar;
                                                                    LakeSearchFiltersToolbarView searchLakeFiltersToolbar = (LakeSearchFiltersToolbarView) ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.terrain_exaggeration_slider;
                                                                    ComposeView terrainExaggerationSlider = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.tracking_banner;
                                                                    TrackingBanner trackingBanner = (TrackingBanner) ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.ucc_events_debug_container;
                                                                    ComposeView uccEventsDebugContainer = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.upgrade_button_left_compose;
                                                                    ComposeView upgradeButtonLeftCompose = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                    id = R.id.upgrade_button_right_compose;
                                                                    ComposeView upgradeButtonRightCompose = (ComposeView) ViewBindings.findChildViewById(view, id);
                                                                    // The bound MotionLayout goes in twice, as rootView
                                                                    // and as bottomNavigationAnchorRoot. All other
                                                                    // arguments are the locals found above in field
                                                                    // order, and the optional ones may be null.
                                                                    BottomNavigationAnchoredViewBinding binding = new BottomNavigationAnchoredViewBinding(motionLayout, basemapButtonBarrier, basemapButtonCompose, bottomNavTopGuideline, motionLayout, buttonStopGuideline, compassModeButton, drawerActivityLayersSpacer, drawerLegendIcon, drawerOvermapActivityMode, drawerUpgradeMain, drawerUpgradeMainText, drawerUpgradeTrialTicker, huntSidekickButtonCompose, layerButtonBarrier, layerLegendImage, layerManagementContainer, leftGuideline, leftLeftGuideline, lmsBasemapContainer, lmsMapLayersContainer, locationButton, mapAerisWeatherButton, mapLayersButtonInclude, mapLoadingIndicator, mapQuickDimensionsButton, mapSimpleLayersButton, mapboxAttribution, middleHorizontalGuideline, milestoneChecklistButton, overmapScalebarContainer, recentImageryDateContainer, rightGuideline, searchLakeFiltersToolbar, terrainExaggerationSlider, trackingBanner, uccEventsDebugContainer, upgradeButtonLeftCompose, upgradeButtonRightCompose);
                                                                    // Optional views are looked up after construction
                                                                    // and assigned without null checks, so each stays
                                                                    // null when the layout lacks its id. These calls
                                                                    // pass the id directly instead of updating id,
                                                                    // because no failure here leads to the throw.
                                                                    binding.advancedLayersButton = (AdvancedLayersButton) ViewBindings.findChildViewById(view, R.id.advanced_layers_button);
                                                                    binding.baseMapsButtonVertical1 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.base_maps_button_vertical1);
                                                                    binding.baseMapsButtonVertical2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.base_maps_button_vertical2);
                                                                    binding.baseMapsButtonVertical3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.base_maps_button_vertical3);
                                                                    binding.baseMapsButtonVertical4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.base_maps_button_vertical4);
                                                                    binding.bottomNavigationLayers = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bottom_navigation_layers);
                                                                    binding.bottomNavigationMapFilters = (MapFiltersButton) ViewBindings.findChildViewById(view, R.id.bottom_navigation_map_filters);
                                                                    binding.completeCompose = (ComposeView) ViewBindings.findChildViewById(view, R.id.complete_compose);
                                                                    binding.inProgressCompose = (ComposeView) ViewBindings.findChildViewById(view, R.id.in_progress_compose);
                                                                    binding.milestoneText = (TextView) ViewBindings.findChildViewById(view, R.id.milestone_text);
                                                                    binding.hintOverlay = ViewBindings.findChildViewById(view, R.id.hint_overlay);
                                                                    binding.imageryLabelButton = (Button) ViewBindings.findChildViewById(view, R.id.imagery_label_button);
                                                                    binding.premiumButton = (Button) ViewBindings.findChildViewById(view, R.id.premium_button);
                                                                    binding.setDrivingModeButton = ViewBindings.findChildViewById(view, R.id.set_driving_mode_button);
                                                                    binding.setDrivingModePlaneView = ViewBindings.findChildViewById(view, R.id.set_driving_mode_plane_view);
                                                                    binding.trialButton = (Button) ViewBindings.findChildViewById(view, R.id.trial_button);
                                                                    binding.windowWhiteScrim = ViewBindings.findChildViewById(view, R.id.window_white_scrim);
                                                                    // Returned only after all fifteen required views
                                                                    // were found; any optional field may still be null.
                                                                    return binding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a nested null check fails. getResourceName turns the numeric id held
        // in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
