/*
 * Models an attribute value as literal text, a single string resource, or several string
 * resources.
 */
package com.galrotra.galrotra.featurequery.overview

import androidx.annotation.StringRes

sealed interface TrailAttributeValue {
  data class Text(val text: String) : TrailAttributeValue

  data class Res(@StringRes val resId: Int) : TrailAttributeValue

  /**
   * The separator defaults to a comma followed by a space.
   */
  data class JoinedRes(@StringRes val resIds: List<Int>, val separator: String = ", ") : TrailAttributeValue
}
