/*
 * Builder contract for a Hilt ViewComponent: view(...) supplies the View and returns the builder
 * for chaining, then build() produces the component.
 */
package app.builders;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;

public interface ViewBuilder {

    ViewBuilder view(View view);

    ViewComponent build();
}
