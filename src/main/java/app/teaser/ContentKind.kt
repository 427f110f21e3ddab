/*
 * Enum with exactly two kinds of content: an article or a stage.
 */
package app.teaser

enum class ContentKind { ARTICLE, STAGE }
