/*
 * Maps each activity to its UI resources: a placeholder string, an icon and a two-color route
 * gradient. Each when is an expression over HIKE and MTB with no else branch, so adding another
 * activity stops these from compiling until a mapping is added here.
 */
package com.galrotra.galrotra.activitydetails.ui.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import com.galrotra.backcountry.R as BackcountryR
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity.HIKE
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity.MTB
import com.galrotra.galrotra.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The resource annotation on the getter lets lint check that the returned Int is used where a
 * string resource is expected.
 */
@get:StringRes
internal val ActivityDetailsActivity.placeholderText: Int
    get() = when(this) {
        HIKE -> R.string.activity_details_nearby_placeholder_hike
        MTB -> R.string.activity_details_nearby_placeholder_bike
    }

@get:DrawableRes
internal val ActivityDetailsActivity.iconRes: Int
    get() = when (this) {
        HIKE -> BackcountryR.drawable.ic_activity_hike
        MTB -> BackcountryR.drawable.ic_mtb_mode
    }

/**
 * Each gradient is built lazily once and then shared, so every read of routeColorGradient for the
 * same activity returns the same list instance instead of allocating new colors.
 */
private val hikeRouteGradient: PersistentList<Color> by lazy {
    persistentListOf(Color(0xFF4F7048), Color(0xFF8AAD8E))
}

private val mtbRouteGradient: PersistentList<Color> by lazy {
    persistentListOf(Color(0xFFA35E3C), Color(0xFFE0B677))
}

/**
 * Exposed as ImmutableList so Compose can treat the value as stable; the persistent lists satisfy
 * that interface.
 */
internal val ActivityDetailsActivity.routeColorGradient: ImmutableList<Color>
    get() = when (this) {
        HIKE -> hikeRouteGradient
        MTB -> mtbRouteGradient
    }
