package app.survey;

/**
 * Holder for a delay, a session answer and a reason. The reason starts as an empty string and the
 * session as null.
 */
public class SurveyState {

    public long delay;
    public SurveyAnswer session;
    public String reason = "";
    
    public static SurveyState create() {
        return new SurveyState();
    }

    public SurveyAnswer getSession() {
        return this.session;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSession(SurveyAnswer session) {
        this.session = session;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
