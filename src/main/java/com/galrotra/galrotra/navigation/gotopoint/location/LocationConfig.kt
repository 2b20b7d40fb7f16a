package com.galrotra.galrotra.navigation.gotopoint.location

import com.galrotra.geometry.ONXPoint

/** What [GotoLocationServices] reports to while it runs: its start, each new position, its stop. */
class LocationConfig {
    var startedCallback: (() -> Unit)? = null
    var updatedCallback: ((ONXPoint) -> Unit)? = null
    var stoppedCallback: (() -> Unit)? = null
}
