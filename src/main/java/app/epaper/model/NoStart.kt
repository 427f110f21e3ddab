/*
 * Stateless start target; each construction yields a distinct, identity-compared instance.
 */
package app.epaper.model

class NoStart : StartTarget
