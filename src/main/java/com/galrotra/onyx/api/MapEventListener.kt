package com.galrotra.onyx.api

/**
 * Interface for map event listeners.
 */
open interface MapEventListener
