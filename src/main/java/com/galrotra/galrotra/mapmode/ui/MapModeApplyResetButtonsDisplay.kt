package com.galrotra.galrotra.mapmode.ui

/** The apply and reset buttons' part of [MapModeDisplay] (nothing reads its members yet). */
class MapModeApplyResetButtonsDisplay
