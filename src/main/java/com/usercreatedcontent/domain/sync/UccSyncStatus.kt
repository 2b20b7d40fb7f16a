package com.usercreatedcontent.domain.sync

/** The state of one user-created-content sync step. */
enum class UccSyncStatus { IDLE, STARTED, COMPLETED, FAILED }
