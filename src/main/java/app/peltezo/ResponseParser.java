/*
 * Parses the participant service's JSON reply into a SurveyState and records parts of it in
 * PreferenceStore as it goes. A reply with a participant object must also carry a sample with
 * sampleConfiguration, which parseSurveyConfig turns into a SurveySample; a reply without one
 * marks the user as blocked. Every reply must carry doNotAskUntil, which is stored last, and any
 * missing required field throws.
 */
package app.peltezo;

import android.content.Context;

import app.survey.SurveyAnswer;
import app.survey.SurveySample;
import app.survey.SurveyState;

import org.json.JSONObject;

public class ResponseParser {

    public static SurveyState parseResponse(final Context context, final String stringResponse) throws Exception {

        // Throws on text that is not a JSON object, before any preference is written.
        final JSONObject jsonResponse = new JSONObject(stringResponse);

        final SurveyState surveyState = SurveyState.create();

        if (jsonResponse.has("participant")) {
            Logger.debug("IRLSession", "User found in the sample.");
            final JSONObject jsonParticipant = jsonResponse.getJSONObject("participant");
            // Preferences are written as fields are read, so a later throw leaves is_blocked,
            // participantIdentifier and the tester values already saved.
            PreferenceStore.putBoolean(context, "is_blocked", false);
            surveyState.setParticipantIdentifier(jsonParticipant.getString("participantIdentifier"));
            PreferenceStore.putString(context, "participantIdentifier", jsonParticipant.getString("participantIdentifier"));
            // testerUntil is stored as 0 when the field is absent, replacing any earlier value.
            long tester_until = 0;
            if (jsonParticipant.has("testerUntil")) {
                surveyState.setTesterUntil(jsonParticipant.getLong("testerUntil"));
                tester_until = jsonParticipant.getLong("testerUntil");
            }
            // An absent tester field counts as false.
            final boolean isTester = jsonParticipant.has("tester") ? jsonParticipant.getBoolean("tester") : false;
            PreferenceStore.putBoolean(context, "tester", isTester);
            PreferenceStore.putLong(context, "testerUntil", tester_until);
            if (!jsonResponse.has("sample")) {
                throw new Exception("sample not found in response");
            }
            final JSONObject jsonSample = jsonResponse.getJSONObject("sample");
            if (!jsonSample.has("sampleConfiguration")) {
                throw new Exception("No sample configuration found in the sample");
            }
            final SurveyAnswer surveyAnswer = SurveyAnswer.create();
            surveyAnswer.setSampleIdentifier(jsonSample.getString("sampleIdentifier"));
            PreferenceStore.putString(context, "sampleIdentifier", surveyAnswer.getSampleIdentifier());
            surveyAnswer.setActive(jsonSample.getBoolean("isActive"));
            final SurveySample surveySample = parseSurveyConfig(context, jsonSample.getJSONObject("sampleConfiguration"));
            // parseSurveyConfig returns null on any missing or mistyped field, and that becomes an
            // exception here.
            if (surveySample == null) {
                throw new Exception("Missing Sample Configuration Data.");
            }
            // When appLogo is present it must hold logoUrl, otherwise getString throws.
            if (jsonResponse.has("appLogo")) {
                surveySample.setLogoUrl(jsonResponse.getJSONObject("appLogo").getString("logoUrl"));
            }

            surveyAnswer.setConfiguration(surveySample);

            surveyState.setSample(surveyAnswer);

        }

        else {
            // A reply without a participant still needs doNotAskUntil below, or it throws after
            // is_blocked is already set.
            PreferenceStore.putBoolean(context, "is_blocked", true);
        }

        final long doNotAskUntil;
        if (jsonResponse.has("doNotAskUntil")) {
            doNotAskUntil = jsonResponse.getLong("doNotAskUntil");
        } else {
            throw new Exception("Missing DO NOT ASK UNTIL Field");
        }

        if(jsonResponse.has("surveyInvitationId")) {
            PreferenceStore.putString(context, "surveyInvitationId", jsonResponse.getString("surveyInvitationId"));
        }

        // Stored only after every check passed, so a throwing parse keeps the previous
        // doNotAskUntil that LockChecker reads.
        PreferenceStore.putLong(context, "doNotAskUntil", doNotAskUntil);
        return surveyState;
    }

    /**
     * optOutBlockingTime is read last, so it is saved only when every other configuration field
     * parsed.
     */
    public static SurveySample parseSurveyConfig(Context context, JSONObject json) {
        SurveySample surveySample = null;
        try {
            surveySample = SurveySample.create();
            surveySample.setSurveyUrl(json.getString("surveyURL"));
            surveySample.setInvitationText(json.getString("invitationText"));
            surveySample.setInvitationTitle(json.getString("invitationTitle"));
            surveySample.setParticipateButtonText(json.getString("participateButtonText"));
            surveySample.setDoNotParticipateButtonText(json.getString("doNotParticipateButtonText"));
            surveySample.setBlockingTime(json.getLong("blockingTime"));
            surveySample.setOptOutButtonText(json.getString("optOutButtonText"));
            PreferenceStore.putLong(context, "optOutBlockingTime", json.getLong("optOutBlockingTime"));
        } catch (Exception e) {
            Logger.error("JSON Parser Error", e.getMessage());
            return null;
        }
        return surveySample;

    }
}
