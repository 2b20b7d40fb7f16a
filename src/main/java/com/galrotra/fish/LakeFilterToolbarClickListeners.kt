package com.galrotra.fish

/**
 * Bundles the three lake filter toolbar callbacks in one value.
 */
data class LakeFilterToolbarClickListeners(
    val allFilterClick: AllFilterClick,
    val speciesFilterClick: SpeciesFilterClick,
    val accessFilterClick: AccessFilterClick,
) {
    companion object {
        /**
         * No-op listeners for callers that have no click handling to supply.
         */
        fun empty() = LakeFilterToolbarClickListeners(
            {},
            {},
            {},
        )
    }

    /**
     * As a fun interface it accepts a lambda; the operator invoke lets holders call it like a
     * function.
     */
    fun interface AllFilterClick {
        operator fun invoke()
    }
    fun interface SpeciesFilterClick {
        operator fun invoke()
    }
    fun interface AccessFilterClick {
        operator fun invoke()
    }
}
