package app.sync

/**
 * Interface extending BaseSyncTask, adding no members beyond what it inherits.
 */
interface SyncTask : BaseSyncTask
