package com.galrotra.galrotra.utils

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device has a camera (front or back) to take photos with. */
fun Context.isCameraFeatureAvailable(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
