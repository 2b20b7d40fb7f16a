package com.galrotra.backcountry.mountainproject.ui.state

/** The open climb card: what it shows, whether the device was online when it loaded, and its error, if any. */
data class MountainProjectState(
    val isOnline: Boolean = true,
    val uiState: MountainProjectUiState,
    val errorState: MountainProjectErrorState? = null,
)
