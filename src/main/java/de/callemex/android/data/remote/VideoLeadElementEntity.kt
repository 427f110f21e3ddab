package de.callemex.android.data.remote

import app.solberix.SolbeRix

/**
 * Adds the SolbeRix contract without any members of its own.
 */
class VideoLeadElementEntity(content: VideoTeaserEntity) : ArticleLeadElementEntity<VideoTeaserEntity>(content), SolbeRix
