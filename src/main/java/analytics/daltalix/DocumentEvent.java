package analytics.daltalix;

import java.util.Map;

import de.daltalix.lib.c_2;

/**
 * Event for tracking actions on a document.
 */
public class DocumentEvent extends c_2 {

    @Override
    public String i() {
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

    public DocumentEvent(DocumentEvent.DocumentAction action, String documentTitle, String documentType) {
        this(action, documentTitle, documentType, null);
    }

    /**
     * Passes i(), which is "document", to c() before the other fields. action must not be null.
     * properties may be null, and the three-argument constructor always passes null.
     */
    public DocumentEvent(DocumentEvent.DocumentAction action, String documentTitle, String documentType, Map<String, String> properties) {
        c(i());
        f(action.getValue());
        l(documentType);
        k(documentTitle);
        m(properties);
    }

}
