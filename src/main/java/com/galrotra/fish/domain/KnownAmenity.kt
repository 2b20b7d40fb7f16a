/*
 * Defines each known amenity as a singleton object that carries its server slug, labels and
 * optional group, and uses fromSlug to turn server strings into objects. The boat launch and ramp
 * surface families are serializable and are stored as their bare slug string.
 * KnownAmenitySlugSerializer writes value.slug; when reading, it looks the slug up with fromSlug
 * and rejects it unless the object belongs to the expected family. Amenities outside those two
 * families carry no @Serializable annotation here.
 */
package com.galrotra.fish.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Water access amenities the app knows, matched to the server's amenity type by [slug]. The "Any"
 * types are the groups; [parent] names the group an amenity belongs to.
 */
sealed class KnownAmenity(
    val slug: String,
    val displayName: String,
    val shortName: String = displayName,
    val parent: KnownAmenity? = null,
) {
    /**
     * The custom serializer makes a BoatLaunch encode as a plain string such as
     * "trailer_boat_launch", not as a class structure.
     */
    @Serializable(with = BoatLaunchSerializer::class)
    sealed class BoatLaunch(slug: String, displayName: String, shortName: String) :
        KnownAmenity(slug, displayName, shortName, AnyBoatLaunch) {
        /**
         * Both launches get AnyBoatLaunch as parent through the BoatLaunch constructor, so it is
         * not passed here.
         */
        data object TrailerBoatLaunch : BoatLaunch("trailer_boat_launch", "Trailer Boat Launch", "Trailer")
        data object CarryInBoatLaunch : BoatLaunch("carry_in_boat_launch", "Carry-in Boat Launch", "Carry-in")
    }

    @Serializable(with = BoatRampSurfaceSerializer::class)
    sealed class BoatRampSurface(slug: String, displayName: String, shortName: String) :
        KnownAmenity(slug, displayName, shortName, AnyBoatRamp) {
        data object PavedBoatRamp : BoatRampSurface("paved_boat_ramp", "Paved Boat Ramp", "Paved")
        data object GravelBoatRamp : BoatRampSurface("gravel_boat_ramp", "Gravel Boat Ramp", "Gravel")
        data object NaturalBoatRamp : BoatRampSurface("natural_boat_ramp", "Natural Boat Ramp", "Natural")
    }

    /**
     * The group objects pass no shortName or parent, so shortName equals displayName and parent is
     * null.
     */
    data object AnyBoatLaunch : KnownAmenity("boat_launch", "Boat Launch")
    data object AnyBoatRamp : KnownAmenity("boat_ramp", "Boat Ramp")
    data object AnyParking : KnownAmenity("parking", "Parking")
    data object AdaParking : KnownAmenity("ada_parking", "ADA Parking", "ADA", AnyParking)
    data object TrailerParking : KnownAmenity("trailer_parking", "Trailer Parking", "Trailer", AnyParking)
    data object AnyToilet : KnownAmenity("toilet", "Toilet")
    data object FlushToilet : KnownAmenity("flush_toilet", "Flush Toilet", "Flush", AnyToilet)
    data object VaultToilet : KnownAmenity("vault_toilet", "Vault Toilet", "Vault", AnyToilet)
    data object BoatDock : KnownAmenity("boat_dock", "Boat Dock")
    data object AnyFishing : KnownAmenity("fishing", "Fishing")
    data object ShoreFishing : KnownAmenity("shore_fishing", "Shore Fishing", "Shore", AnyFishing)
    data object PierFishing : KnownAmenity("pier_fishing", "Pier Fishing", "Pier", AnyFishing)
    data object BankFishing : KnownAmenity("bank_fishing", "Bank Fishing", "Bank", AnyFishing)
    data object BreakwaterFishing : KnownAmenity("breakwater_fishing", "Breakwater Fishing", "Breakwater", AnyFishing)
    data object WaterAccessPoint : KnownAmenity("water_access_point", "Water Access Point")

    companion object {
        // Built on first use, after every object above exists (a list built while this class is
        // initialised would catch the objects half made).
        private val all: List<KnownAmenity> by lazy {
            // Every object must appear here: one left out gets null from fromSlug and fails to
            // deserialize. The 20 slugs are all different, so the first match is the only match.
            listOf(
                BoatLaunch.TrailerBoatLaunch, BoatLaunch.CarryInBoatLaunch,
                BoatRampSurface.PavedBoatRamp, BoatRampSurface.GravelBoatRamp, BoatRampSurface.NaturalBoatRamp,
                AnyBoatLaunch, AnyBoatRamp, AnyParking, AdaParking, TrailerParking, AnyToilet, FlushToilet,
                VaultToilet, BoatDock, AnyFishing, ShoreFishing, PierFishing, BankFishing, BreakwaterFishing,
                WaterAccessPoint,
            )
        }

        /** The known amenity with this slug, or null for slugs this app does not know. */
        fun fromSlug(slug: String?): KnownAmenity? = all.firstOrNull { it.slug == slug }
    }
}

/** Saves an amenity as its slug. */
abstract class KnownAmenitySlugSerializer<T : KnownAmenity>(name: String, private val type: Class<T>) : KSerializer<T> {
    /**
     * Each subclass passes its own descriptor name. The STRING kind tells formats that the value
     * is a bare string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.slug)
    /**
     * Reading "gravel_boat_ramp" as a BoatLaunch finds GravelBoatRamp, which fails the isInstance
     * check and throws. An unknown slug gives null from fromSlug, which isInstance also rejects.
     */
    override fun deserialize(decoder: Decoder): T {
        val slug = decoder.decodeString()
        val amenity = KnownAmenity.fromSlug(slug)
        if (!type.isInstance(amenity)) throw SerializationException("Not a ${type.simpleName} slug: $slug")
        // The cast cannot fail here because the isInstance check passed above.
        return type.cast(amenity)
    }
}

object BoatLaunchSerializer : KnownAmenitySlugSerializer<KnownAmenity.BoatLaunch>(
    "KnownAmenity.BoatLaunch", KnownAmenity.BoatLaunch::class.java,
)

object BoatRampSurfaceSerializer : KnownAmenitySlugSerializer<KnownAmenity.BoatRampSurface>(
    "KnownAmenity.BoatRampSurface", KnownAmenity.BoatRampSurface::class.java,
)
