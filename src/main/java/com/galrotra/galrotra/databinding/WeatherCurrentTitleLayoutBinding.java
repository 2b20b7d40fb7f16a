/*
 * Binds the current-weather title layout to its four TextViews. inflate inflates without
 * attaching, adds the root to parent only when asked, then calls bind. bind looks the views up one
 * after another. At the first missing view it leaves the labelled block and throws
 * NullPointerException naming that view's id. Unlike the other bindings' roots, rootView here is a
 * public field, readable directly as well as through getRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/** Binding for weather_current_title_layout: the current conditions title, last update, stale message and station. */
public final class WeatherCurrentTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentWeatherTitle;

  @NonNull
  public final TextView currentWeatherLastUpdatedAt;

  @NonNull
  public final TextView currentWeatherStaleMessage;

  @NonNull
  public final TextView currentWeatherStation;

  private WeatherCurrentTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView currentWeatherTitle, @NonNull TextView currentWeatherLastUpdatedAt, @NonNull TextView currentWeatherStaleMessage, @NonNull TextView currentWeatherStation) {
    this.rootView = rootView;
    this.currentWeatherTitle = currentWeatherTitle;
    this.currentWeatherLastUpdatedAt = currentWeatherLastUpdatedAt;
    this.currentWeatherStaleMessage = currentWeatherStaleMessage;
    this.currentWeatherStation = currentWeatherStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCurrentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent carries no nullability annotation, but it is dereferenced only when attachToParent is
    // true, so a null parent with false still inflates.
    View root = inflater.inflate(R.layout.weather_current_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCurrentTitleLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still names the view that failed;
    // with the title and last-update views found but no stale message, it holds
    // current_weather_stale_message.
    int id;
    // Each missing lookup breaks to the single throw below; only when all four views are found
    // does the return inside the block run.
    missingId: {
      id = R.id.current_weather_title;
      TextView currentWeatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherTitle == null) {
        break missingId;
      }
      id = R.id.current_weather_last_updated_at;
      TextView currentWeatherLastUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherLastUpdatedAt == null) {
        break missingId;
      }
      id = R.id.current_weather_stale_message;
      TextView currentWeatherStaleMessage = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherStaleMessage == null) {
        break missingId;
      }
      id = R.id.current_weather_station;
      TextView currentWeatherStation = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherStation == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new WeatherCurrentTitleLayoutBinding((LinearLayout) rootView, currentWeatherTitle, currentWeatherLastUpdatedAt, currentWeatherStaleMessage, currentWeatherStation);
    }
    // Reached only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
