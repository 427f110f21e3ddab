package app.survey;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID. Adding, removing or retyping fields changes
 * the computed id, and copies serialized earlier then fail to deserialize.
 */
public class SurveySample implements Serializable {


    public String title = "";
    public String invitationId = "";
    public String appIdentifier = "";
    public String sampleIdentifier = "";
    public long createdAt;
    public String language = "";
    /**
     * The only string field without an empty-string default, so it may be null.
     */
    public String surveyName;
    public String userId = "";



    public static SurveySample create() {
        return new SurveySample();
    }

    public String getInvitationId() {
        return this.invitationId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getSampleIdentifier() {
        return sampleIdentifier;
    }

    public String getLanguage() {
        return language;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setSampleIdentifier(String sampleIdentifier) {
        this.sampleIdentifier = sampleIdentifier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
