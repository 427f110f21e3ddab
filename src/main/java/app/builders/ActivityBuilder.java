/*
 * Builder contract for a Hilt ActivityComponent: activity(...) supplies the Activity and returns
 * the builder for chaining, then build() produces the component.
 */
package app.builders;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

public interface ActivityBuilder {

    ActivityBuilder activity(Activity activity);

    ActivityComponent build();
}
