/*
 * Describes an analytics event as a name plus its property values.
 */
package com.galrotra.core.analytics

interface AnalyticsEvent {
    val name: String
    val properties: Map<String, Any>
}
