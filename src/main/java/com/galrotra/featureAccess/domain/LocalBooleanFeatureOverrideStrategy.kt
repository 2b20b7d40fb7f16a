package com.galrotra.featureAccess.domain

/**
 * An employee's local override of a boolean feature; stored by name, so the names must not change.
 */
enum class LocalBooleanFeatureOverrideStrategy {
    FORCE_ENABLE,
    FORCE_DISABLE,

    /** No override: the feature gate decides. */
    DEFER,
}
