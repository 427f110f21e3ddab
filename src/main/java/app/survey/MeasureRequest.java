/*
 * Carries one survey participation choice together with the identifiers and the time to report.
 * Any identifier left null is read from the preference store on its first get and then kept on the
 * object. A time of 0 becomes the current time on first get. fromEvent restores a request from an
 * event payload, mapping codes 1, 2 and 3 back to SHOW, DOES_NOT_PARTICIPATE and PARTICIPATE.
 */
package app.survey;

import android.content.Context;

import org.json.JSONObject;

import app.peltezo.Logger;
import app.peltezo.PreferenceStore;
import app.session3.ParticipationChoice;

public final class MeasureRequest {

    public static final String TAG = "er.b";

    public String appIdentifier;
    public String sampleIdentifier;
    public String surveyInvitationId;
    public ParticipationChoice status;
    public Context context;
    public long time;

    public MeasureRequest(ParticipationChoice participationChoice, Context context) {
        this.status = participationChoice;
        this.context = context;
    }

    public static MeasureRequest create(ParticipationChoice participationChoice, Context context) {

        return new MeasureRequest(participationChoice, context);
    }

    public static MeasureRequest fromEvent(Context context, MeasureEvent event) {

        // Stays null for any code other than 1, 2 or 3, and the request is still built with that
        // null status.
        ParticipationChoice status = null;

        try {

            // A malformed payload or a missing key throws into the catch, which logs and returns
            // null, so callers must check the result.
            JSONObject payload = new JSONObject(event.getPayload());
            int measureEventType = payload.getInt("measureEventType");

            switch (measureEventType) {
                case 1:
                    status = ParticipationChoice.SHOW;
                break;
                case 2:
                    status = ParticipationChoice.DOES_NOT_PARTICIPATE;
                break;
                case 3:
                    status = ParticipationChoice.PARTICIPATE;
                break;
                default:
                break;
            }


            MeasureRequest measureRequest = MeasureRequest.create(status, context);



            // These setters keep the restored identifiers on this request only.
            measureRequest.setAppIdentifier(payload.getString("appIdentifier"));
            measureRequest.setSampleIdentifier(payload.getString("sampleIdentifier"));
            measureRequest.setSurveyInvitationId(payload.getString("surveyInvitationId"));
            // A stored non-zero time is kept by getTime; a stored 0 is still replaced by the
            // current time on the first get.
            measureRequest.setTime(event.getTimestamp());

            return measureRequest;

        }
        catch (Exception ex){
            Logger.debug(MeasureRequest.TAG, ex.getMessage());
            return null;
        }


    }

    /**
     * A null field is filled from the preference store; if the store also yields null, the next
     * call tries again.
     */
    public String getAppIdentifier() {

        if (this.appIdentifier == null) {
            this.appIdentifier = PreferenceStore.getString(this.context, "appIdentifier");
        }

        return this.appIdentifier;
    }

    public ParticipationChoice getStatus() {
        return this.status;
    }

    /**
     * Same lazy rule as getAppIdentifier, using the sampleIdentifier key.
     */
    public String getSampleIdentifier() {

        if (this.sampleIdentifier == null) {
            this.sampleIdentifier = PreferenceStore.getString(this.context, "sampleIdentifier");
        }

        return this.sampleIdentifier;
    }

    public String getSurveyInvitationId() {

        // Same lazy rule, using the surveyInvitationId key.
        if (this.surveyInvitationId == null) {
            this.surveyInvitationId = PreferenceStore.getString(this.context,"surveyInvitationId");
        }

        return surveyInvitationId;
    }

    public long getTime(){
        // 0 means unset, so the first call fixes the time to the current clock and later calls
        // return that same value.
        if(this.time == 0){
            this.time = System.currentTimeMillis();
        }
        return time;
    }


    /**
     * A new value is kept on the object and returned by getAppIdentifier.
     */
    public void setAppIdentifier (String appIdentifier){
        this.appIdentifier = appIdentifier;
    }

    public void setSampleIdentifier(String sampleIdentifier){
        this.sampleIdentifier = sampleIdentifier;
    }

        /**
         * Like the other two setters, this one keeps the value on the object only.
         */
        public void setSurveyInvitationId (String surveyInvitationId){
        this.surveyInvitationId = surveyInvitationId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
