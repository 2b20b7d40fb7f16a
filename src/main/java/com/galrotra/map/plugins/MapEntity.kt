package com.galrotra.map.plugins

/**
 * Anything a map holds: its components and its plugins.
 */
interface MapEntity
