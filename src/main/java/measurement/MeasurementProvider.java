/*
 * Wraps the Measurement.Setup from its provider in a new MeasurementWrapper on every get(), with
 * no null check; create is a static shortcut for the constructor.
 */
package measurement;

import de.daltalix.lib.iomb.measurements.Measurement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeasurementProvider implements Factory<MeasurementWrapper> {
  public final Provider<Measurement.Setup> measurementSupplier;

  public MeasurementProvider(Provider<Measurement.Setup> measurementSupplier) {
    this.measurementSupplier = measurementSupplier;
  }

  @Override
  public MeasurementWrapper get() {
    return provideMeasurement(measurementSupplier.get());
  }

  public static MeasurementProvider create(Provider<Measurement.Setup> measurementSupplier) {
    return new MeasurementProvider(measurementSupplier);
  }

  public static MeasurementWrapper provideMeasurement(Measurement.Setup measurement) {
    // Always constructs a fresh wrapper around the given setup.
    return new MeasurementWrapper(measurement);
  }
}
