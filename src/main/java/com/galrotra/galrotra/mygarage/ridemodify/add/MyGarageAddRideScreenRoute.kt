/*
 * Declares the two serializable singleton navigation destinations of the add-ride flow, with
 * explicit serial names so their identifiers do not depend on the class names.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object MyGarageAddRideScreenRoute {

    @Serializable
    @SerialName("com.galrotra.galrotra.mygarage.ridemodify.add.MyGarageAddRideScreenRoute.AddRide")
    data object AddRide

    @Serializable
    @SerialName("com.galrotra.galrotra.mygarage.ridemodify.add.MyGarageAddRideScreenRoute.Root")
    data object Root
}
