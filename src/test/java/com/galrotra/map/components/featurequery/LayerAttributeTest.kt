/*
 * Writes a LayerAttribute into a fresh Parcel, rewinds it and reads it back through CREATOR. Both
 * a plain attribute and one with showCopy set must compare equal to their originals.
 */
package com.galrotra.map.components.featurequery

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A queried feature's attribute survives a trip through a parcel, as in saved state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayerAttributeTest {
    private fun roundTrip(attribute: LayerAttribute): LayerAttribute {
        val parcel = Parcel.obtain()
        try {
            attribute.writeToParcel(parcel, 0)
            // After writing, the read position sits at the end, so without this rewind
            // createFromParcel would read nothing.
            parcel.setDataPosition(0)
            return LayerAttribute.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test fun copyFlagIsKeptThroughAParcel() {
        val plain = LayerAttribute("Owner", "Jane Rancher")
        val copyable = LayerAttribute("Coordinates", "45.30000°, -111.10000°", showCopy = true)
        assertEquals(listOf(plain, copyable), listOf(roundTrip(plain), roundTrip(copyable)))
    }
}
