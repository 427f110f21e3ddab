/*
 * Tracking event for consent-manager interactions, with the fixed name "cmp_interactions". It is
 * labelled with the action's label and recorded as either a show or a click.
 */
package app.tracking3

import app.auth.FormState
import app.consent2.ConsentService
import app.events.CmpEvent

public class CmpInteractionEvent : TrackingEvent {


    public constructor(event: CmpEvent, user: FormState, consentedVendorIds: String, appsFlyerShortlinkId: String) : super(user, consentedVendorIds, appsFlyerShortlinkId) {
        this.parameters.put("event_name", "cmp_interactions")
        // Only the two layer-showing actions count as "show"; every other ConsentAction is
        // recorded as "click".
        this.parameters.put("event_action", if (event.action === ConsentService.ConsentAction.SHOW_CONSENT_MANAGER_LAYER || event.action === ConsentService.ConsentAction.SHOW_PRIVACY_MANAGER_LAYER) "show" else "click")
        this.parameters.put("event_label", event.action.label)
    }

    /**
     * Prints the base fields, then name, label and action without checks, since the constructor
     * sets all three.
     */
    public override fun toString(): String {
        val builder = StringBuilder()
        builder.append(super.toString())
        builder.append("event_name: ")
        builder.append(this.parameters.get("event_name"))
        builder.append("\n")
        builder.append("event_label: ")
        builder.append(this.parameters.get("event_label"))
        builder.append("\n")
        builder.append("event_action: ")
        builder.append(this.parameters.get("event_action"))
        builder.append("\n")
        return builder.toString()
    }


}
