/*
 * Turns a MeasureRequest into a MEASUREPOINT event. Its payload is JSON text holding a numeric
 * event type and three identifiers, and its timestamp is the request time.
 * MeasureRequest.fromEvent reads this payload back using the same numeric codes.
 */
package app.survey;

import org.json.JSONObject;

import app.peltezo.Logger;

public class MeasureEvent {

    public long        id;
    public EventType   type;
    public String      payload = "";
    public long        timestamp;


    public static MeasureEvent fromMeasureRequest(MeasureRequest request) {

        MeasureEvent event = new MeasureEvent();
        // Stays 0 when the status is null, because the switch is then skipped.
        int measureEventType = 0; //unknown type default value


        event.setType(MeasureEvent.EventType.MEASUREPOINT);

        JSONObject payload = new JSONObject();


        if (request.getStatus() != null) switch (request.getStatus()) {

            case PARTICIPATE: {
                measureEventType = 3;
                break;
            }
            case DOES_NOT_PARTICIPATE: {
                measureEventType = 2;
                break;
            }
            case SHOW: {
                measureEventType = 1;
                break;
            }
        }

        try {
            payload.put("measureEventType",measureEventType); //1 SHOW; 2 DOES_NOT_PARTICIPATE; 3 PARTICIPATE
            // The request getters may load missing identifiers from preferences, and getTime sets
            // the current time when none is stored, so building an event can change the request.
            payload.put("sampleIdentifier",request.getSampleIdentifier());
            payload.put("appIdentifier",request.getAppIdentifier());
            payload.put("surveyInvitationId",request.getSurveyInvitationId());

            event.setTimestamp(request.getTime());
            event.setPayload(payload.toString());

        }
        catch (Exception ex){
            // On a JSON failure the event is still returned, with an empty payload and a zero
            // timestamp, since both are set only after every put succeeds.
            Logger.error("LOCALREQUEST ERROR",ex.getMessage());
        }


        return event;
    }


    public enum EventType {
        MEASUREPOINT, OPTOUT, OPTIN
    }


    public long getId() {
        return this.id;
    }

    public EventType getType() {
        return this.type;
    }



    public String getPayload() {
        return this.payload;
    }

    public long getTimestamp() {return this.timestamp;}

    public void setId(long id) {this.id = id;
    }


    public void setType(EventType type) {

        this.type = type;

    }


    public void setPayload(String payload) {

        this.payload = payload;

    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
