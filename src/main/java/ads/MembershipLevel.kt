package ads

/**
 * Enum for different membership levels
 */
enum class MembershipLevel(val value: Int) {
    /**
     * Numeric values run 0 to 2 and match declaration order.
     */
    NONE(0),
    PLUS(1),
    PREMIUM(2)
}
