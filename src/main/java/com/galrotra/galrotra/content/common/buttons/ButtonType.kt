package com.galrotra.galrotra.content.common.buttons

/** A folder action button, as reported to its click handler. */
enum class ButtonType { SHARE, MANAGE_ACCESS, ADD, EDIT, RENAME, DELETE }
