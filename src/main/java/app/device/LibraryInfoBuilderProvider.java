/*
 * Dagger factory that builds a LibraryInfoBuilder around the Measurement.Setup from its provider;
 * get() delegates to provide(), and create() is the static way to wire the provider in.
 */
package app.device;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryInfoBuilderProvider implements Factory<LibraryInfoBuilder> {
  public final Provider<Measurement.Setup> measurementBuilderProvider;

  public LibraryInfoBuilderProvider(
      Provider<Measurement.Setup> measurementBuilderProvider) {
    this.measurementBuilderProvider = measurementBuilderProvider;
  }

  @Override
  public LibraryInfoBuilder get() {
    // The setup is fetched on every call, so each builder wraps whatever instance the bound
    // provider returns at that moment.
    return provide(measurementBuilderProvider.get());
  }

  public static LibraryInfoBuilderProvider create(
      Provider<Measurement.Setup> measurementBuilderProvider) {
    return new LibraryInfoBuilderProvider(measurementBuilderProvider);
  }

  public static LibraryInfoBuilder provide(Measurement.Setup measurementBuilder) {
    return new LibraryInfoBuilder(measurementBuilder);
  }
}
