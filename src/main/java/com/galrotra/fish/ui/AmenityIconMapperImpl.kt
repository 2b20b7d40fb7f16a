/*
 * Implements the icon mapper as a fixed table in which several amenity variants share one icon per
 * category. A null type falls back to a generic area icon.
 */
package com.galrotra.fish.ui

import androidx.annotation.DrawableRes
import com.galrotra.fish.domain.KnownAmenity

class AmenityIconMapperImpl : AmenityIconMapper {
    
    @DrawableRes
    override fun getIconForAmenity(amenityType: KnownAmenity?): Int {
        // The when covers the listed KnownAmenity values plus null, with no else. Boat launches
        // and boat ramps both resolve to ic_amenity_boat_launch, while carry-in launches get the
        // hand-launch icon instead.
        return when (amenityType) {
            KnownAmenity.AnyBoatLaunch,
            KnownAmenity.BoatLaunch.TrailerBoatLaunch -> R.drawable.ic_amenity_boat_launch
            
            KnownAmenity.BoatLaunch.CarryInBoatLaunch -> R.drawable.ic_amenity_hand_launch
            
            KnownAmenity.AnyParking,
            KnownAmenity.AdaParking,
            KnownAmenity.TrailerParking -> R.drawable.ic_amenity_parking
            
            KnownAmenity.AnyToilet,
            KnownAmenity.FlushToilet,
            KnownAmenity.VaultToilet -> R.drawable.ic_amenity_toilet
            
            KnownAmenity.BoatDock -> R.drawable.ic_amenity_boat_dock
            
            KnownAmenity.AnyFishing,
            KnownAmenity.ShoreFishing,
            KnownAmenity.PierFishing,
            KnownAmenity.BankFishing,
            KnownAmenity.BreakwaterFishing -> R.drawable.ic_amenity_fishing
            
            KnownAmenity.AnyBoatRamp,
            KnownAmenity.BoatRampSurface.GravelBoatRamp,
            KnownAmenity.BoatRampSurface.PavedBoatRamp,
            KnownAmenity.BoatRampSurface.NaturalBoatRamp -> R.drawable.ic_amenity_boat_launch
            
            KnownAmenity.WaterAccessPoint -> R.drawable.ic_amenity_water_access
            
            // Generic icon when no amenity type is given
            null -> R.drawable.ic_area
        }
    }
    
    /**
     * Returns the same drawable as the WaterAccessPoint branch above, so both paths give one icon
     * only while each names ic_amenity_water_access.
     */
    @DrawableRes
    override fun getWaterAccessIcon(): Int = R.drawable.ic_amenity_water_access
}
