package app.sync

/**
 * Interface extending BaseSyncJob while declaring nothing further of its own.
 */
interface SyncJob : BaseSyncJob
