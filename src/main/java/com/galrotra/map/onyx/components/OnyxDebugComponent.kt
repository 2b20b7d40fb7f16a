/*
 * Binds the Onyx view to the debug interface, adding no members.
 */
package com.galrotra.map.onyx.components

import com.galrotra.map.components.DebugComponent
import com.galrotra.map.onyx.OnxOnyxView

class OnyxDebugComponent(
    val view: OnxOnyxView,
) : DebugComponent
