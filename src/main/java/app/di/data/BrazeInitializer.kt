package app.di.data

/**
 * The app's part of the Braze set-up, handed to the SDK when the Braze tracker is created.
 */
class BrazeInitializer
