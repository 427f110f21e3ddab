package app.state

/**
 * Final class with no members and an implicit no-argument constructor.
 */
class StateHolder
