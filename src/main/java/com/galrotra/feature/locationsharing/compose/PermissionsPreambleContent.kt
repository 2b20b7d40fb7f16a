/*
 * Bundles the string resource ids for a permissions dialog's title, message and both button
 * labels.
 */
package com.galrotra.feature.locationsharing.compose

import androidx.annotation.StringRes

data class PermissionsPreambleContent(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val confirmTextRes: Int,
    @StringRes val dismissTextRes: Int
)
