package app.survey;

/**
 * Outcome of a survey session. The sample starts as null, the label as an empty string, and
 * completed as false.
 */
public class SurveyAnswer {

    public boolean completed;
    public SurveySample sample;
    public String label = "";

    public static SurveyAnswer create() {
        return new SurveyAnswer();
    }

    public SurveySample getSample() {
        return this.sample;
    }

    public String getLabel() {
        return this.label;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setSample(SurveySample sample) {
        this.sample = sample;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
