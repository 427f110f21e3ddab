/*
 * Builder contract for a Hilt ServiceComponent: service(...) supplies the Service and returns the
 * builder for chaining, then build() produces the component.
 */
package app.builders;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceBuilder {

    ServiceBuilder service(Service service);

    ServiceComponent build();
}
