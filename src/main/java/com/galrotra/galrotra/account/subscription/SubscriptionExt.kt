/*
 * Builds the Subscription that an employee runs as, optionally forced to look like a regular user
 * of a chosen tier.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.settings.EmployeeSettings

/**
 * The default NONE gives a plain EMPLOYEE subscription. Because the when is used as an expression
 * with no else branch, every new ForceableUserSubLevels value needs a branch here before the code
 * compiles.
 */
fun employeeRole(
    forceableRole: EmployeeSettings.ForceableUserSubLevels = EmployeeSettings.ForceableUserSubLevels.NONE
): Subscription = when (forceableRole) {
    EmployeeSettings.ForceableUserSubLevels.NONE -> {
        SubscriptionImpl.Builder(Subscription.Type.EMPLOYEE).build()
    }

    EmployeeSettings.ForceableUserSubLevels.BASIC -> {
        // For basic, don't make it a basic subType built with Type.EMPLOYEE. Instead make it a full BASIC
        SubscriptionImpl.Builder(Subscription.Type.BASIC).build()
    }

    // PREMIUM, PREMIUM_MULTI_STATE and ELITE all use the MEMBERSHIP type and differ only in the
    // Level passed to it.
    EmployeeSettings.ForceableUserSubLevels.PREMIUM -> {
        SubscriptionImpl.Builder(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
            .build()
    }

    EmployeeSettings.ForceableUserSubLevels.PREMIUM_MULTI_STATE -> {
        SubscriptionImpl.Builder(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM_MULTI_STATE))
            .build()
    }

    EmployeeSettings.ForceableUserSubLevels.ELITE -> {
        SubscriptionImpl.Builder(Subscription.Type.MEMBERSHIP(Subscription.Level.ELITE))
            .build()
    }
}
