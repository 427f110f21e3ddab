package app.survey;

/**
 * Holder for the tester-until time, the sample and the participant identifier. The participant
 * identifier starts as an empty string and the sample as null.
 */
public class SurveyState {

    public long testerUntil;
    public SurveyAnswer sample;
    public String participantIdentifier = "";
    
    public static SurveyState create() {
        return new SurveyState();
    }

    public SurveyAnswer getSample() {
        return this.sample;
    }

    public void setParticipantIdentifier(String participantIdentifier) {
        this.participantIdentifier = participantIdentifier;
    }

    public void setSample(SurveyAnswer sample) {
        this.sample = sample;
    }

    public void setTesterUntil(long testerUntil) {
        this.testerUntil = testerUntil;
    }
}
