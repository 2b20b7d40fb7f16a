package com.galrotra.locationsharing.debug

/**
 * Configuration for the location sharing simulation.
 * @param initialMemberCount Number of members at start
 * @param clusterRadiusMeters Initial cluster radius in meters
 * @param speedRangeMph Speed range for movement in MPH. Will be converted to meters per second for calculations.
 * @param updateFrequencySeconds How often to send location updates
 * @param movementType How members move from initial positions
 * @param dynamicMembership Configuration for dynamic membership simulation
 */
data class SimulationConfig(
    val initialMemberCount: Int = 5,
    val clusterRadiusMeters: Double = 1000.0,
    val speedRangeMph: ClosedRange<Double> = 6.0..19.0,
    val updateFrequencySeconds: Double = 3.0,
    val movementType: MovementType = MovementType.RANDOM,
    val dynamicMembership: DynamicMembershipConfig = DynamicMembershipConfig(),
) {
    /** Distance range in meters covered per update (from [speedRangeMph] and [updateFrequencySeconds]) */
    val movementDistanceRange: ClosedRange<Double>
        get() {
            // 0.44704 converts mph to m/s. With the defaults, 6 mph × 0.44704 × 3 s ≈ 8.05 m and
            // 19 mph ≈ 25.48 m per update. A negative or zero frequency gives a reversed or zero
            // range.
            val min = speedRangeMph.start * 0.44704 * updateFrequencySeconds
            val max = speedRangeMph.endInclusive * 0.44704 * updateFrequencySeconds
            return min..max
        }
}
