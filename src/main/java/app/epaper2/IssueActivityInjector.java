/*
 * Contract the generated component implements so HiltBaseActivity.inject can inject an
 * IssueActivity.
 */
package app.epaper2;

import de.callemex.android.app.epaper.IssueActivity;

public interface IssueActivityInjector {


     void injectIssueActivity(IssueActivity instance);
}
