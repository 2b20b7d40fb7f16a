package com.galrotra.galrotra.sharing.presentation

/** The receiver's answer to a share offered to them. */
enum class ReceiveDialogStatus { ACCEPTED, DECLINED }
