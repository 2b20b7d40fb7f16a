/*
 * Subscription input wrapping a required EntityEventFilter, which callers cannot omit.
 */
package com.galrotra.supergraph.type

data class EventSyncSubscribeToUpdatesInput(
  val filter: EntityEventFilter,
)
