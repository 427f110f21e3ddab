package model

/**
 * A teaser of an article or a section.
 */
interface Teaser : TeaserInfo
