package app.tracking4

import app.defaults.DefaultFlags

object AppConfig {
    // The build type is fixed at compile time, so this compares two constants.
    val isDevBuild = "prod" == "dev"
    /**
     * Read once when the object initializes, from the shared flags rather than a literal.
     */
    val debugConfigEnabled: Boolean = DefaultFlags.defaultFlag
    val emptyValue = ""
    val versionName = "1.0.1"
    val fullVersion = "1.0.1-933-07159f50"
    /**
     * Config and tracking URLs come in pairs, one pair per At and De suffix.
     */
    val configUrlAt = "https://config-at.measure.example/appcfg.php"
    val trackingUrlAt = "https://at.measure.example/tx.io"
    val configUrlDe = "https://config.measure.example/appcfg.php"
    val trackingUrlDe = "https://de.measure.example/tx.io"
}
