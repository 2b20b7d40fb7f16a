package galrotra.layermanagementservice.api.map

import com.galrotra.map.plugins.MapPlugin

/**
 * Map plugin drawing the basemap part of the layer service's stylesheet (phase 1).
 */
interface LMSBasemapsPlugin : MapPlugin
