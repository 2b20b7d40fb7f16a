package galrotra.layermanagementservice.api.map

import com.galrotra.map.plugins.MapPlugin

/**
 * Map plugin drawing the layer service's stylesheet (phase 2).
 */
interface LmsPlugin : MapPlugin
