/*
 * Binds fragment_gps_status, holding the fix text views, the satellite RecyclerView and a rotation
 * ImageView. bind passes each id through require, which throws a NullPointerException naming the
 * id if the view is absent, so a built instance holds no null views. Java evaluates constructor
 * arguments left to right, so the root cast runs first, then the ids in argument order, and the
 * first missing id is the one reported.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Binding for fragment_gps_status: the fix details and the satellite list of GpsStatusFragment.
 */
public final class FragmentGpsStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView gpsStatusAccuracy;
    @NonNull
    public final TextView gpsStatusAzimuth;
    @NonNull
    public final TextView gpsStatusLatitude;
    @NonNull
    public final TextView gpsStatusLongitude;
    @NonNull
    public final RecyclerView gpsStatusRecyclerView;
    @NonNull
    public final ImageView gpsStatusRotation;
    @NonNull
    public final TextView gpsStatusSatelliteCount;
    @NonNull
    public final TextView gpsStatusSpeed;

    private FragmentGpsStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView gpsStatusAccuracy,
                                     @NonNull TextView gpsStatusAzimuth, @NonNull TextView gpsStatusLatitude,
                                     @NonNull TextView gpsStatusLongitude, @NonNull RecyclerView gpsStatusRecyclerView,
                                     @NonNull ImageView gpsStatusRotation, @NonNull TextView gpsStatusSatelliteCount,
                                     @NonNull TextView gpsStatusSpeed) {
        this.rootView = rootView;
        this.gpsStatusAccuracy = gpsStatusAccuracy;
        this.gpsStatusAzimuth = gpsStatusAzimuth;
        this.gpsStatusLatitude = gpsStatusLatitude;
        this.gpsStatusLongitude = gpsStatusLongitude;
        this.gpsStatusRecyclerView = gpsStatusRecyclerView;
        this.gpsStatusRotation = gpsStatusRotation;
        this.gpsStatusSatelliteCount = gpsStatusSatelliteCount;
        this.gpsStatusSpeed = gpsStatusSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gps_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast throws ClassCastException before any lookup.
     * For example, with gps_status_speed and gps_status_azimuth both absent, azimuth is reported
     * because its argument is evaluated earlier.
     */
    @NonNull
    public static FragmentGpsStatusBinding bind(@NonNull View rootView) {
        return new FragmentGpsStatusBinding((LinearLayout) rootView,
                require(rootView, R.id.gps_status_accuracy),
                require(rootView, R.id.gps_status_azimuth),
                require(rootView, R.id.gps_status_latitude),
                require(rootView, R.id.gps_status_longitude),
                require(rootView, R.id.gps_status_recycler_view),
                require(rootView, R.id.gps_status_rotation),
                require(rootView, R.id.gps_status_satellite_count),
                require(rootView, R.id.gps_status_speed));
    }

    /** The child with [id]; a missing one throws, naming the id. */
    private static <T extends View> T require(View rootView, int id) {
        // T is inferred from the constructor parameter each call fills, so the view's class is not
        // checked here. A view of the wrong class under an id throws ClassCastException at that
        // call in bind.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into a name such as
            // com.galrotra.galrotra:id/gps_status_speed for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
