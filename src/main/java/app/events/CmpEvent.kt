package app.events

import app.consent2.ConsentService
import app.epaper.model.StartTarget

/**
 * An action taken on the consent layers; the trackers report it as a cmp interaction.
 */
data class CmpEvent(val action: ConsentService.ConsentAction) : StartTarget
