package com.galrotra.data.featureaccess

/**
 * Attributes for feature gate access checks.
 * @see FeatureGateBasicAccessData
 */
interface FeatureGateAttributesAccessData: FeatureAccessData, FeatureGateBasicAccessData {
    /**
     * Attribute values are nullable, and featureGateKey is inherited from the basic data.
     */
    val featureGateAttributes: Map<String,Any?>
}
