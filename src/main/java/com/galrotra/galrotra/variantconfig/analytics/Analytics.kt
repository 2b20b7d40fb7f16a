/*
 * Turns each variant-config layer type into the fixed label string used for analytics. The
 * extension is a `when` expression with no else branch, so it must cover every LayerType constant,
 * and adding a constant without a label here stops the build.
 */
package com.galrotra.galrotra.variantconfig.analytics

import com.galrotra.galrotra.variantconfig.VariantConfigContract

fun VariantConfigContract.LayerType.toAnalyticsString() = when(this) {
    VariantConfigContract.LayerType.PRIVATE_LAND            -> "private land"
    VariantConfigContract.LayerType.TRAIL_SLOPE             -> "trail slope"
    VariantConfigContract.LayerType.AVALANCHE_RELEASE_AREA  -> "avy release"
    VariantConfigContract.LayerType.AVALANCHE_RUNOUT_ZONE   -> "avy runout"
    // Labels are chosen by hand rather than derived from the constant names: ATES keeps its
    // capitals and the avalanche entries are shortened to "avy".
    VariantConfigContract.LayerType.AVALANCHE_ATES          -> "ATES"
    VariantConfigContract.LayerType.SLOPE_ANGLE             -> "slope angle"
    VariantConfigContract.LayerType.SLOPE_ASPECT            -> "slope aspect"
    VariantConfigContract.LayerType.TEMPERATURE             -> "temperature"
    VariantConfigContract.LayerType.PRECIPITATION_RADAR     -> "precipitation"
    // Carrier labels drop the CELL_SERVICE prefix and spell the carrier their own way, e.g.
    // CELL_SERVICE_ATT gives "at&t" and CELL_SERVICE_T_MOBILE gives "tmobile".
    VariantConfigContract.LayerType.CELL_SERVICE_ATT        -> "at&t"
    VariantConfigContract.LayerType.CELL_SERVICE_VERIZON    -> "verizon"
    VariantConfigContract.LayerType.CELL_SERVICE_T_MOBILE   -> "tmobile"
    VariantConfigContract.LayerType.DISPERSED_CAR_CAMPING   -> "dispersed car camping"
    VariantConfigContract.LayerType.DISPERSED_CAMPING       -> "dispersed camping"
    VariantConfigContract.LayerType.AVALANCHE_FORECAST      -> "avalanche forecast"
    VariantConfigContract.LayerType.ACTIVE_WILDFIRE         -> "active wildfire"
    VariantConfigContract.LayerType.GOVERNMENT_LAND         -> "government land"
    VariantConfigContract.LayerType.AIR_QUALITY_CURRENT     -> "air quality current"
    VariantConfigContract.LayerType.WILDFIRE_SMOKE_FORECAST     -> "wildfire smoke forecast"
    VariantConfigContract.LayerType.HISTORIC_WILDFIRE     -> "historic wildfire"
    VariantConfigContract.LayerType.MY_CONTENT            -> "my content"
    VariantConfigContract.LayerType.MOTORIZED_TRAILS            -> "motorized trails"
    VariantConfigContract.LayerType.SNOWMOBILE_TRAIL            -> "snowmobile trail"
    }
