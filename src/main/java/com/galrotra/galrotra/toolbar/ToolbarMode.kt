package com.galrotra.galrotra.toolbar

/** What the main screen's top bar shows: the map's bar, or the bar of a markup being created or edited. */
enum class ToolbarMode { TOOLBAR_DEFAULT, CREATE_EDIT_MARKUP }
