/*
 * Marker interface: a map entity that declares no members of its own.
 */
package com.galrotra.map.components

import com.galrotra.map.plugins.MapEntity

interface DebugComponent : MapEntity
