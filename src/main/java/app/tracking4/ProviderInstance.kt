package app.tracking4

/**
 * A running instance of a tracking provider, kept in TrackerConfig.providerInstances.
 */
class ProviderInstance<T>
