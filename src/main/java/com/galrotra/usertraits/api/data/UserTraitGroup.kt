/*
 * Maps trait-group strings to a closed set of singleton groups, each pairing a raw value with a
 * readable description, plus an Unknown case that carries any unmatched string. fromRawValue
 * normalises input before matching, toUserTraitGroups applies it across a list, and toRawValueCsv
 * turns groups back into one comma-joined string.
 */
package com.galrotra.usertraits.api.data

sealed class UserTraitGroup {
    abstract val rawValue: String

    object TrailCameraUser : UserTraitGroup() {
        override val rawValue = "trail_camera_user"
        val description = "Trail Camera User"
    }

    object EasternWhitetailHunter : UserTraitGroup() {
        override val rawValue = "eastern_whitetail_hunter"
        val description = "Eastern Whitetail Deer Hunter"
    }

    object NotATrailCameraUser : UserTraitGroup() {
        override val rawValue = "not_a_trail_camera_user"
        val description = "Does Not Use Trail Cameras"
    }

    object PrivateLandHunter : UserTraitGroup() {
        override val rawValue = "private_land_hunter"
        val description = "Hunters focused on utilizing privately owned land for hunting"
    }

    object PublicLandHunter : UserTraitGroup() {
        override val rawValue = "public_land_hunter"
        val description = "A hunter focused on utilizing public lands for hunting"
    }

    object UplandBirdHunter : UserTraitGroup() {
        override val rawValue = "upland_bird_hunter"
        val description = "Upland Bird Hunters"
    }

    object WaterfowlHunter : UserTraitGroup() {
        override val rawValue = "waterfowl_hunter"
        val description = "Waterfowl Hunters"
    }

    object ActiveUser : UserTraitGroup() {
        override val rawValue = "active_user"
        val description = "Users who have completed onboarding and tooltip sessions"
    }

    object WesternBigGameHunter : UserTraitGroup() {
        override val rawValue = "western_big_game_hunter"
        val description = "Western Big Game Hunter"
    }

    object FirstSessionUser : UserTraitGroup() {
        override val rawValue = "first_session_user"
        val description = "First Session User"
    }

    object MixedLandHunter : UserTraitGroup() {
        override val rawValue = "mixed_land_hunter"
        val description = "A hunter who doesn't mind hunting on public or private land"
    }

    object TurkeyHunter : UserTraitGroup() {
        override val rawValue = "turkey_hunter"
        val description = "Turkey Hunters"
    }

    object WhitetailHunter : UserTraitGroup() {
        override val rawValue = "whitetail_hunter"
        val description = "White tail Hunters"
    }

    /**
     * Built for blank or unmatched input; two Unknowns holding the same raw text are equal, being
     * data class values.
     */
    data class Unknown(override val rawValue: String) : UserTraitGroup() {
        val description = "Unknown ($rawValue)"
    }

    companion object {
        /**
         * Trims and lowercases so casing and surrounding whitespace don't affect matching, e.g. "
         * Turkey_Hunter " becomes "turkey_hunter".
         */
        private fun norm(s: String) = s.trim().lowercase()

        /**
         * Holds the same thirteen groups that fromRawValue matches and leaves out Unknown, so a
         * new group must be added both here and in that when to be listed and parsed.
         */
        val allKnown: List<UserTraitGroup> = listOf(
            ActiveUser,
            EasternWhitetailHunter,
            FirstSessionUser,
            NotATrailCameraUser,
            PrivateLandHunter,
            PublicLandHunter,
            MixedLandHunter,
            TrailCameraUser,
            TurkeyHunter,
            UplandBirdHunter,
            WaterfowlHunter,
            WhitetailHunter,
            WesternBigGameHunter,
        )

        fun fromRawValue(raw: String?): UserTraitGroup {
            // Null, empty and whitespace-only input all give Unknown with an empty raw value,
            // whose description reads "Unknown ()".
            if (raw.isNullOrBlank()) return Unknown("")
            // Only the normalised text is compared, but the unmatched branch keeps the caller's
            // original string, so " Elk " yields Unknown(" Elk ") with its whitespace intact.
            return when (norm(raw)) {
                TurkeyHunter.rawValue -> TurkeyHunter
                WhitetailHunter.rawValue -> WhitetailHunter
                UplandBirdHunter.rawValue -> UplandBirdHunter
                WaterfowlHunter.rawValue -> WaterfowlHunter
                PublicLandHunter.rawValue -> PublicLandHunter
                PrivateLandHunter.rawValue -> PrivateLandHunter
                MixedLandHunter.rawValue -> MixedLandHunter
                WesternBigGameHunter.rawValue -> WesternBigGameHunter
                EasternWhitetailHunter.rawValue -> EasternWhitetailHunter
                TrailCameraUser.rawValue -> TrailCameraUser
                NotATrailCameraUser.rawValue -> NotATrailCameraUser
                ActiveUser.rawValue -> ActiveUser
                FirstSessionUser.rawValue -> FirstSessionUser
                else -> Unknown(raw)
            }
        }

        /**
         * Every input string yields exactly one group, blank ones included, so the output has the
         * same size as the input.
         */
        fun toUserTraitGroups(rawVals: List<String>): List<UserTraitGroup> =
            rawVals.map { fromRawValue(it) }
    }
}

/**
 * Nulls are skipped and no spaces are added; Unknown entries write their stored raw text, so
 * [TurkeyHunter, null, Unknown("")] gives "turkey_hunter," and an empty list gives an empty
 * string.
 */
fun List<UserTraitGroup?>.toRawValueCsv() = filterNotNull().joinToString(",") { it.rawValue }
