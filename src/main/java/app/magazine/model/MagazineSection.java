/*
 * A subscribable section that lists its issues under an id and name.
 */
package app.magazine.model;

import app.content2.Subscribable;
import java.util.List;

public interface MagazineSection extends Subscribable {
    String getId();
    String getName();
    List<Issue> getIssues();
}
