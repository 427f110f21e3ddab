package app.defaults

/**
 * Makes the instances of one tracking provider; registered in TrackerConfig.providerFactories.
 */
interface ProviderFactory
