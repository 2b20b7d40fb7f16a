package com.galrotra.core.measurement

/** The user's system of units. Stored by ordinal, so the order of the entries must not change. */
enum class UnitSystem {
    IMPERIAL,
    METRIC;

    companion object {
        val DEFAULT = IMPERIAL

        /** An ordinal out of range gives [DEFAULT]. */
        fun fromOrdinal(ordinal: Int): UnitSystem = entries.getOrElse(ordinal) { DEFAULT }
    }
}
