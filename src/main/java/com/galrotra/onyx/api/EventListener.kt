/*
 * Marker interface with no members, accepted by Onyx.addEventListener.
 */
package com.galrotra.onyx.api

interface EventListener
