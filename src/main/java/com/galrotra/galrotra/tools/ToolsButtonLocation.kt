package com.galrotra.galrotra.tools

/**
 *  [enum] is defined in ToolsButtonsEnum
 *  [location] int array representing the location for that button
 */
data class ToolsButtonLocation(
    val enum: ToolsButtonsEnum,
    val location: IntArray
)
