/*
 * Stand-in for the Mapbox Maps SDK v10 file com.mapbox.maps.plugin.gestures.GesturesUtils: gesture listeners of a map view or map (file-level extensions).
 */
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/**
 * These extensions only edit the stub plugin's listener lists; as that plugin calls none,
 * registered listeners never hear of gestures, unlike in the SDK.
 */
val MapView.gestures: GesturesPlugin get() = mapboxMap.gesturesPlugin

fun MapboxMap.getGesturesManager(): AndroidGesturesManager? = gesturesPlugin.gesturesManager

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) = gesturesPlugin.addOnMoveListener(listener)
fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) = gesturesPlugin.removeOnMoveListener(listener)
fun MapboxMap.addOnRotateListener(listener: OnRotateListener) { gesturesPlugin.rotateListeners.add(listener) }
fun MapboxMap.removeOnRotateListener(listener: OnRotateListener) { gesturesPlugin.rotateListeners.remove(listener) }
fun MapboxMap.addOnScaleListener(listener: OnScaleListener) { gesturesPlugin.scaleListeners.add(listener) }
fun MapboxMap.removeOnScaleListener(listener: OnScaleListener) { gesturesPlugin.scaleListeners.remove(listener) }
fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) { gesturesPlugin.mapClickListeners.add(listener) }
fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) { gesturesPlugin.mapClickListeners.remove(listener) }
fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) { gesturesPlugin.mapLongClickListeners.add(listener) }
fun MapboxMap.removeOnMapLongClickListener(listener: OnMapLongClickListener) { gesturesPlugin.mapLongClickListeners.remove(listener) }
