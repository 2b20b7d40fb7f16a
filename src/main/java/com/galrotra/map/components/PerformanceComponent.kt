/*
 * Marker interface: a map entity with no members beyond those it inherits.
 */
package com.galrotra.map.components

import com.galrotra.map.plugins.MapEntity

interface PerformanceComponent : MapEntity
