/*
 * Dagger factory that gets an OperatorService from the MeasurementFactory module, passing it the
 * Measurement.Setup resolved from the bound provider; get() resolves the setup and delegates to
 * provide().
 */
package app.device;

import de.daltalix.lib.iomb.measurements.Measurement;

import operator.OperatorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OperatorServiceProvider implements Factory<OperatorService> {
  /**
   * Held directly rather than through a provider, because createMeasurement() is an instance
   * method on it.
   */
  public final MeasurementFactory module;

  public final Provider<Measurement.Setup> measurementBuilderProvider;

  public OperatorServiceProvider(MeasurementFactory module,
      Provider<Measurement.Setup> measurementBuilderProvider) {
    this.module = module;
    this.measurementBuilderProvider = measurementBuilderProvider;
  }

  @Override
  public OperatorService get() {
    return provide(module, measurementBuilderProvider.get());
  }

  public static OperatorServiceProvider create(MeasurementFactory module,
      Provider<Measurement.Setup> measurementBuilderProvider) {
    return new OperatorServiceProvider(module, measurementBuilderProvider);
  }

  public static OperatorService provide(MeasurementFactory module,
      Measurement.Setup measurementBuilder) {
    // checkNotNull throws if createMeasurement() returns null, so null never reaches the graph.
    return Preconditions.checkNotNull(module.createMeasurement(measurementBuilder));
  }
}
