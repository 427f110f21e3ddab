/*
 * Builder contract for a Hilt FragmentComponent: fragment(...) supplies the Fragment and returns
 * the builder for chaining, then build() produces the component.
 */
package app.builders;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentBuilder {

    FragmentBuilder fragment(Fragment fragment);

    FragmentComponent build();
}
