/*
 * Builder contract for a Hilt ViewWithFragmentComponent: view(...) supplies the View and returns
 * the builder for chaining, then build() produces the component.
 */
package app.builders;

import android.view.View;

import dagger.hilt.android.components.ViewWithFragmentComponent;

public interface ViewWithFragmentBuilder {

    ViewWithFragmentBuilder view(View view);

    ViewWithFragmentComponent build();
}
