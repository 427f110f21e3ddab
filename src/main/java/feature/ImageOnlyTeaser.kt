package feature

import app.article4.ContentItem

/**
 * A teaser shown by its image alone, without kicker and headline.
 */
interface ImageOnlyTeaser : ContentItem
