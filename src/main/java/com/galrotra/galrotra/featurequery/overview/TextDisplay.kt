/*
 * Pairs a text string with a flag saying whether it is expanded.
 */
package com.galrotra.galrotra.featurequery.overview

data class TextDisplay(val text: String, val isExpanded: Boolean)
