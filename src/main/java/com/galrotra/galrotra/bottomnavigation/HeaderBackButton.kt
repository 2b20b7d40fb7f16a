package com.galrotra.galrotra.bottomnavigation

/** The back button the sheet header shows for a tab's inner screen. */
sealed interface HeaderBackButton

/** Closes the track screen back to the track tab. */
data object CloseTrack : HeaderBackButton
