/*
 * Declares an interface that adds no members to StageWithContent.
 */
package app.teaser2

import app.stage2.StageWithContent

interface ViewItem : StageWithContent
