package com.galrotra.galrotra.mapmode.ui

/** One link inside a [SpecialText.TextWithLinks] (nothing reads its members yet). */
class LinkMatcher
