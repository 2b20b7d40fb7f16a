/*
 * Binds the ScrollView root of fragment_more_employee_settings to seventeen child views: tool
 * buttons, a progress bar, and a radio group followed by five radio buttons. inflate creates the
 * layout and calls bind. bind sends every lookup through the private helper require, which throws
 * at the first id it cannot find, so an instance exists only when every view was found. Each
 * reference is looked up once and kept in a final field; this class attaches no listeners and
 * changes no checked state.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Binding for fragment_more_employee_settings: the employee tool buttons and the forced
 * subscription level choice of MoreEmployeeSettingsFragment.
 */
public final class FragmentMoreEmployeeSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot. The buttons and radio views below are children found by id under this
     * scrolling root.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button userDataSnapshot;
    @NonNull
    public final ProgressBar userDataSnapshotProgress;
    @NonNull
    public final Button moreSettingsGpsStatus;
    @NonNull
    public final Button moreSettingsStylesheetStateFilter;
    @NonNull
    public final Button moreSettingsSetAllOfflineMapUpdateAvailable;
    @NonNull
    public final Button moreSettingsClearMapboxCache;
    @NonNull
    public final Button buttonEventOverlayToggle;
    @NonNull
    public final Button buttonToggleStylesheetLoad;
    @NonNull
    public final Button moreSettingsClearNewMarkupDb;
    @NonNull
    public final Button forceRefreshTokenToExpire;
    /**
     * The group and the five radio buttons after it are bound as separate fields. This class
     * neither reads nor sets which button is checked.
     */
    @NonNull
    public final RadioGroup moreSettingsFocedUserSubscriptionLevelGroup;
    @NonNull
    public final RadioButton none;
    @NonNull
    public final RadioButton basic;
    @NonNull
    public final RadioButton premium;
    @NonNull
    public final RadioButton premiumMultiState;
    @NonNull
    public final RadioButton elite;
    @NonNull
    public final Button moreSettingsClearEverything;

    private FragmentMoreEmployeeSettingsBinding(@NonNull ScrollView rootView, Button userDataSnapshot, ProgressBar userDataSnapshotProgress, Button moreSettingsGpsStatus, Button moreSettingsStylesheetStateFilter, Button moreSettingsSetAllOfflineMapUpdateAvailable, Button moreSettingsClearMapboxCache, Button buttonEventOverlayToggle, Button buttonToggleStylesheetLoad, Button moreSettingsClearNewMarkupDb, Button forceRefreshTokenToExpire, RadioGroup moreSettingsFocedUserSubscriptionLevelGroup, RadioButton none, RadioButton basic, RadioButton premium, RadioButton premiumMultiState, RadioButton elite, Button moreSettingsClearEverything) {
        this.rootView = rootView;
        this.userDataSnapshot = userDataSnapshot;
        this.userDataSnapshotProgress = userDataSnapshotProgress;
        this.moreSettingsGpsStatus = moreSettingsGpsStatus;
        this.moreSettingsStylesheetStateFilter = moreSettingsStylesheetStateFilter;
        this.moreSettingsSetAllOfflineMapUpdateAvailable = moreSettingsSetAllOfflineMapUpdateAvailable;
        this.moreSettingsClearMapboxCache = moreSettingsClearMapboxCache;
        this.buttonEventOverlayToggle = buttonEventOverlayToggle;
        this.buttonToggleStylesheetLoad = buttonToggleStylesheetLoad;
        this.moreSettingsClearNewMarkupDb = moreSettingsClearNewMarkupDb;
        this.forceRefreshTokenToExpire = forceRefreshTokenToExpire;
        this.moreSettingsFocedUserSubscriptionLevelGroup = moreSettingsFocedUserSubscriptionLevelGroup;
        this.none = none;
        this.basic = basic;
        this.premium = premium;
        this.premiumMultiState = premiumMultiState;
        this.elite = elite;
        this.moreSettingsClearEverything = moreSettingsClearEverything;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreEmployeeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // false keeps the inflater from attaching the view while letting parent shape its layout
        // params. addView attaches it only on request, and requesting it with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_more_employee_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreEmployeeSettingsBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the ScrollView cast comes first and a root of
        // another type fails with ClassCastException before any lookup. The require calls then run
        // in the order listed. If both snapshot views exist but more_settings_gps_status does not,
        // the third call throws and no later id is checked.
        return new FragmentMoreEmployeeSettingsBinding((ScrollView) rootView,
                require(rootView, R.id.user_data_snapshot),
                require(rootView, R.id.user_data_snapshot_progress),
                require(rootView, R.id.more_settings_gps_status),
                require(rootView, R.id.more_settings_stylesheet_state_filter),
                require(rootView, R.id.more_settings_set_all_offline_map_update_available),
                require(rootView, R.id.more_settings_clear_mapbox_cache),
                require(rootView, R.id.button_event_overlay_toggle),
                require(rootView, R.id.button_toggle_stylesheet_load),
                require(rootView, R.id.more_settings_clear_new_markup_db),
                require(rootView, R.id.force_refresh_token_to_expire),
                require(rootView, R.id.more_settings_foced_user_subscription_level_group),
                require(rootView, R.id.none),
                require(rootView, R.id.basic),
                require(rootView, R.id.premium),
                require(rootView, R.id.premium_multi_state),
                require(rootView, R.id.elite),
                require(rootView, R.id.more_settings_clear_everything));
    }

    /** The child with [id]; a missing one throws, naming the id. */
    private static <T extends View> T require(View rootView, int id) {
        // T is inferred from the constructor parameter that each call fills. A view found under
        // the id but of another type therefore fails with ClassCastException where the result is
        // passed, not on this line.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message is built only on failure. getResourceName gives the id in
            // package:type/entry form, for example ending in id/elite when that radio button is
            // absent.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
