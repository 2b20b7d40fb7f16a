package com.galrotra.galrotra.sharing.offline.domain

/** Where a nearby device stands in a share. */
enum class ReceiverDeviceStatus { AVAILABLE, RECEIVING, ACCEPTED, DECLINED, DISCONNECTED, ERROR }
