/*
 * Describes one attribute: a string-resource label, an optional format argument, and a value.
 */
package com.galrotra.galrotra.featurequery.overview

import androidx.annotation.StringRes

data class TrailAttribute(
  @StringRes val labelRes: Int,
  val labelFormatArg: String? = null,
  val value: TrailAttributeValue,
)
