package analytics.daltalix;

import java.util.Map;

import de.daltalix.lib.Event;

/**
 * Event for tracking actions on a document.
 */
public class DocumentEvent extends Event {

    @Override
    public String getEventType() {
        return "document";
    }

    /**
     * value is the lowercase string passed on for each action.
     */
    public enum DocumentAction {
        Open("open"),
        Edit("edit"),
        Close("close");
        public final String value;

        DocumentAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public DocumentEvent(DocumentEvent.DocumentAction action, String category, String comment) {
        this(action, category, comment, null);
    }

    /**
     * Passes getEventType(), which is "document", to setIdentifier() before the other fields. action
     * must not be null. properties may be null, and the three-argument constructor always passes
     * null.
     */
    public DocumentEvent(DocumentEvent.DocumentAction action, String category, String comment, Map<String, String> properties) {
        setIdentifier(getEventType());
        setState(action.getValue());
        setComment(comment);
        setCategory(category);
        setParameter(properties);
    }

}
