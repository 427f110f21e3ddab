/*
 * Holds the texts, logo and survey URLs, and the blocking time for one survey invitation, with
 * plain getters and setters and no other logic. It implements Serializable, so it can be passed
 * whole wherever Java serialization is used.
 */
package app.survey;

import java.io.Serializable;

public class SurveySample implements Serializable {


    /**
     * Every text field starts as an empty string except optOutButtonText, which starts as null, so
     * code reading that field must allow for null.
     */
    public String surveyUrl = "";
    public String doNotParticipateButtonText = "";
    public String invitationText = "";
    public String invitationTitle = "";
    /**
     * Starts at 0 until setBlockingTime is called.
     */
    public long blockingTime;
    public String logoUrl = "";
    public String optOutButtonText;
    public String participateButtonText = "";



    /**
     * Each call returns a separate instance with the defaults above.
     */
    public static SurveySample create() {
        return new SurveySample();
    }

    public String getDoNotParticipateButtonText() {
        return this.doNotParticipateButtonText;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public String getInvitationTitle() {
        return invitationTitle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOptOutButtonText() {
        return optOutButtonText;
    }

    public String getParticipateButtonText() {
        return participateButtonText;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setBlockingTime(long blockingTime) {
        this.blockingTime = blockingTime;
    }

    public void setDoNotParticipateButtonText(String doNotParticipateButtonText) {
        this.doNotParticipateButtonText = doNotParticipateButtonText;
    }

    public void setInvitationText(String invitationText) {
        this.invitationText = invitationText;
    }

    public void setInvitationTitle(String invitationTitle) {
        this.invitationTitle = invitationTitle;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOptOutButtonText(String optOutButtonText) {
        this.optOutButtonText = optOutButtonText;
    }

    public void setParticipateButtonText(String participateButtonText) {
        this.participateButtonText = participateButtonText;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }
}
