/*
 * Abstract type that joins the view-with-fragment component interface with GeneratedComponent and
 * declares no members.
 */
package app.injection;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ContentActivityBase implements ViewWithFragmentComponent, GeneratedComponent {
}
