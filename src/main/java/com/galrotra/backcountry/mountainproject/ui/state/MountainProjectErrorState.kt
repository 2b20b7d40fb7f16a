package com.galrotra.backcountry.mountainproject.ui.state

/** Why a climb card lacks the service's data: the device is offline, or the service failed while online. */
enum class MountainProjectErrorState { OFFLINE, ONLINE }
