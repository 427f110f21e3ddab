package ticket

/**
 * The granting ticket of the former SSO login, handed once to the whoami migration.
 */
data class Ticket(val value: String)
