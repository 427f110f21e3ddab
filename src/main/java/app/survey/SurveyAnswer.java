package app.survey;

/**
 * The sample the participant is in. The configuration starts as null, the sample identifier as an
 * empty string, and active as false.
 */
public class SurveyAnswer {

    public boolean active;
    public SurveySample configuration;
    public String sampleIdentifier = "";

    public static SurveyAnswer create() {
        return new SurveyAnswer();
    }

    public SurveySample getConfiguration() {
        return this.configuration;
    }

    public String getSampleIdentifier() {
        return this.sampleIdentifier;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setConfiguration(SurveySample configuration) {
        this.configuration = configuration;
    }

    public void setSampleIdentifier(String sampleIdentifier) {
        this.sampleIdentifier = sampleIdentifier;
    }
}
