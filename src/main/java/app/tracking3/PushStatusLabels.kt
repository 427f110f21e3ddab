package app.tracking3

// Maps push status tracking keys to the titles of their push channels
object PushStatusLabels {
    /**
     * Values must equal PushChannel titles exactly, or that status is reported as "false".
     */
    val labels: Map<String, String> = mapOf(
        "app_settings_pushEilmeldung_status" to "Eilmeldungen",
        "app_settings_pushExklusiv_status" to "BILD exklusiv",
        "app_settings_pushLive_status" to "BILD LIVE",
        "app_settings_pushSport_status" to "Sport",
        "app_settings_pushFussball_status" to "Fußball"
    )
}
