package com.galrotra.galrotra.actionbuttons.widget.data

/**
 * An event sent when a button of the actions widget is tapped; each screen declares its own.
 */
interface ActionsWidgetEvent
