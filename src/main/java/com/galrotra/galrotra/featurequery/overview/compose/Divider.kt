/*
 * Internal singleton object with no members or state, usable as a fixed value.
 */
package com.galrotra.galrotra.featurequery.overview.compose

internal object Divider
