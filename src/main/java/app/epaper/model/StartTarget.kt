/*
 * Member-less marker type implemented by ActivityStart, ContentStart, HomeStart and the other
 * start models.
 */
package app.epaper.model

interface StartTarget
