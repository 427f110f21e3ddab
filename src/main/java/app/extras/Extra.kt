/*
 * Member-less interface; types implementing it only take on this supertype.
 */
package app.extras

interface Extra
