/*
 * Defines the lake finder's navigation destinations as serializable objects, plus a ShowAll
 * destination that carries a sealed Variant argument. Each Variant is written to a Bundle as its
 * class simple name and read back through a custom NavType. typeMap pairs the Variant type with
 * that NavType so navigation can encode the argument.
 */
package com.galrotra.fish.lakefinder

import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.Serializable
import kotlin.reflect.typeOf

object LakeFinderScreens {
    @Serializable
    internal data object LakeFinderRoot

    @Serializable
    internal data object AllFilters

    @Serializable
    internal data object AccessFilters

    @Serializable
    internal data object SpeciesFilters

    @Serializable
    data class ShowAll(val variant: Variant) {
        // Not @Serializable, so the variant is serialized polymorphically
        sealed interface Variant {
            @Serializable
            data object TrophyWalleye : Variant

            @Serializable
            data object AbundantWalleye : Variant

            @Serializable
            data object AbundantPanfish : Variant

            companion object {
                 val navType = object : NavType<Variant>(isNullableAllowed = false) {
                    // Maps a simple name back to its singleton; any other string, such as "Foo",
                    // throws IllegalStateException through error.
                    override fun parseValue(value: String): Variant = when (value) {
                        AbundantWalleye::class.simpleName -> AbundantWalleye
                        TrophyWalleye::class.simpleName -> TrophyWalleye
                        AbundantPanfish::class.simpleName -> AbundantPanfish
                        else -> error("Unknown ShowAllVariant")
                    }

                    override fun put(bundle: Bundle, key: String, value: Variant) {
                        bundle.putString(key, value::class.simpleName)
                    }

                    override fun get(bundle: Bundle, key: String): Variant {
                        // A missing key fails checkNotNull rather than falling back to a default
                        // variant.
                        return parseValue(checkNotNull(bundle.getString(key)))
                    }
                }
            }
        }

        companion object {
            /**
             * Keyed by the full Variant type, which is the form that navigation typeMap parameters
             * expect.
             */
            val typeMap = mapOf(typeOf<Variant>() to Variant.navType)
        }
    }
}
