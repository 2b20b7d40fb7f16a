/*
 * Declares a map event listener tied to one view and its map.
 */
package com.galrotra.onyx

import com.galrotra.onyx.api.MapEventListener
import com.galrotra.onyx.api.OnyxMap

class OnyxViewMapEventListener(val view: OnyxView, val map: OnyxMap) : MapEventListener
