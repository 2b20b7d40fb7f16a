/*
 * Wraps a ConstraintLayout-rooted layout with five required children: two ImageViews and three
 * MaterialTextViews. inflate creates the tree from R.layout.snotel_weather_quickstat_layout and
 * hands the root to bind. bind resolves each child by id in a fixed order and builds one holder
 * whose final fields never change. A caller sets text and images through those fields and attaches
 * getRoot wherever the views should appear.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class SnotelWeatherQuickstatLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView weatherStatDescription;

  @NonNull
  public final ImageView weatherStatIcon;

  @NonNull
  public final ImageView weatherStatIconBackground;

  @NonNull
  public final MaterialTextView weatherStatUnit;

  @NonNull
  public final MaterialTextView weatherStatValue;

  /**
   * Stores the views as given without checking them; bind is the path that supplies views it has
   * confirmed are non-null.
   */
  public SnotelWeatherQuickstatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView weatherStatDescription, @NonNull ImageView weatherStatIcon,
      @NonNull ImageView weatherStatIconBackground, @NonNull MaterialTextView weatherStatUnit,
      @NonNull MaterialTextView weatherStatValue) {
    this.rootView = rootView;
    this.weatherStatDescription = weatherStatDescription;
    this.weatherStatIcon = weatherStatIcon;
    this.weatherStatIconBackground = weatherStatIconBackground;
    this.weatherStatUnit = weatherStatUnit;
    this.weatherStatValue = weatherStatValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnotelWeatherQuickstatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. The explicit
    // addView below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.snotel_weather_quickstat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnotelWeatherQuickstatLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight to the error path. Lookups run in declaration order and the
    // first null stops the rest, so if both weather_stat_icon and weather_stat_unit were absent,
    // the message would name only weather_stat_icon.
    missingId: {
      id = R.id.weather_stat_description;
      MaterialTextView weatherStatDescription = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatDescription == null) {
        break missingId;
      }

      id = R.id.weather_stat_icon;
      ImageView weatherStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatIcon == null) {
        break missingId;
      }

      id = R.id.weather_stat_icon_background;
      ImageView weatherStatIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatIconBackground == null) {
        break missingId;
      }

      id = R.id.weather_stat_unit;
      MaterialTextView weatherStatUnit = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatUnit == null) {
        break missingId;
      }

      id = R.id.weather_stat_value;
      MaterialTextView weatherStatValue = ViewBindings.findChildViewById(rootView, id);
      if (weatherStatValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SnotelWeatherQuickstatLayoutBinding((ConstraintLayout) rootView,
          weatherStatDescription, weatherStatIcon, weatherStatIconBackground, weatherStatUnit,
          weatherStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
