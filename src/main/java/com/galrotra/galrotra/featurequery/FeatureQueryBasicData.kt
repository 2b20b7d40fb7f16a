/*
 * Carries the inputs of one feature query: the queried point, the user's location if known, the
 * subscription type and an optional requested fragment type. Equality and hashing are by value
 * over all four fields, so two instances built from the same values compare equal.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.geometry.ONXPoint

class FeatureQueryBasicData(
    val queriedPoint: ONXPoint,
    val currentLocation: ONXPoint?,
    val subscriptionType: Subscription.Type,
    val requestedFragmentType: RequestedFragmentType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureQueryBasicData) return false

        if (queriedPoint != other.queriedPoint) return false
        if (currentLocation != other.currentLocation) return false
        if (subscriptionType != other.subscriptionType) return false
        return requestedFragmentType == other.requestedFragmentType
    }

    override fun hashCode(): Int {
        var result = queriedPoint.hashCode()
        // A null field contributes 0, and each step multiplies by 31 before adding, in the same
        // field order that equals compares.
        result = 31 * result + (currentLocation?.hashCode() ?: 0)
        result = 31 * result + subscriptionType.hashCode()
        result = 31 * result + (requestedFragmentType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureQueryBasicData(queriedPoint=$queriedPoint, currentLocation=$currentLocation, subscriptionType=$subscriptionType, requestedFragmentType=$requestedFragmentType)"
    }
}
