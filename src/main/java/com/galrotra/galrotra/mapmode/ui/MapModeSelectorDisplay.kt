package com.galrotra.galrotra.mapmode.ui

/** The map mode selector's part of [MapModeDisplay] (nothing reads its members yet). */
class MapModeSelectorDisplay
