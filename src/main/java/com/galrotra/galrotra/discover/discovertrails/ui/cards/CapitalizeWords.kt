package com.galrotra.galrotra.discover.discovertrails.ui.cards

/** [text] with each space-separated word in lower case but its first letter in capitals ("ELITE" gives "Elite"). */
fun capitalizeWords(text: String): String =
    text.split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar(Char::titlecase) }
