/*
 * Builder contract whose single build() call produces the ApplicationComponent, taking no inputs
 * first.
 */
package app.builders;

import app.components.ApplicationComponent;

public interface ApplicationBuilder {
    ApplicationComponent build();
}
