package com.galrotra.galrotra.ski.ui.state

/** @param value whether the information being sent via nav is new content */
@JvmInline
internal value class IsNewContent(val value: Boolean)
