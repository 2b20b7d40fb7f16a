package com.galrotra.galrotra.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings

/** Whether the device has a GPS receiver at all. */
fun doesGPSProviderExist(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) ||
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true

/** Whether the GPS location provider is switched on. */
fun isGpsLocationProviderEnabled(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

/** Whether the network location provider is switched on. */
fun isNetworkLocationProviderEnabled(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true

/** Whether airplane mode is on. */
fun isAirplaneModeEnabled(context: Context): Boolean =
    Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
