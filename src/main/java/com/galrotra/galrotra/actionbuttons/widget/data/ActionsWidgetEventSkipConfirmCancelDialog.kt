package com.galrotra.galrotra.actionbuttons.widget.data

/** Marks an actions-widget event after which leaving the selection asks no "cancel?" confirmation. */
interface ActionsWidgetEventSkipConfirmCancelDialog
