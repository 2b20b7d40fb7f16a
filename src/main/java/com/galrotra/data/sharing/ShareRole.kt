package com.galrotra.data.sharing

/**
 * What a share grants its receiver: viewing, contributing (editing), or taking a copy.
 */
enum class ShareRole { READER, CONTRIBUTOR, COPIER }
