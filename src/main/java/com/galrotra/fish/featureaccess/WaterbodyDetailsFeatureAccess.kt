/*
 * Declares the feature-access contract whose access state is a Boolean.
 */
package com.galrotra.fish.featureaccess

import com.galrotra.data.featureaccess.FeatureAccess

interface WaterbodyDetailsFeatureAccess: FeatureAccess<Boolean>
