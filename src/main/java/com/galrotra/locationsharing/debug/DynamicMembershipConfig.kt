package com.galrotra.locationsharing.debug

/**
 *  - Dynamic member count (configurable min/max members that can join and leave)
 *  - Member join/leave probabilities
 *  - Connection stability setting
 */

data class DynamicMembershipConfig(
  val enabled: Boolean = false,
  val minMemberCount: Int = 0,
  val maxMemberCount: Int = 10,
  val joinProbability: Double = 0.3,
  val leaveProbability: Double = 0.2,
  val connectionStability: Double = 0.7
)
