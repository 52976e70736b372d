/*
 * Closed range of doubles with NaN-aware emptiness, where every empty range is equal to every
 * other.
 */
package unnamed

import kotlin.ranges.ClosedFloatingPointRange

class DoubleRange(override val start: Double, override val endInclusive: Double) : ClosedFloatingPointRange<Double> {
    override fun contains(value: Double): Boolean {
        // Any comparison with NaN is false, so a NaN value is never contained.
        return value >= start && value <= endInclusive
    }

    override fun equals(other: Any?): Boolean {
        return other is DoubleRange &&
                (isEmpty() && other.isEmpty() ||  // All empty ranges are equal.
                        start == other.start && endInclusive == other.endInclusive)
    }

    override fun lessThanOrEquals(a: Double, b: Double): Boolean {
        return a <= b
    }

    /**
     * All empty ranges hash to -1, matching equals, which treats them as equal.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    /**
     * Written as a negation so a NaN bound also makes the range empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun toString(): String = "$start..$endInclusive"
}
