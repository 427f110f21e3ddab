package measurement;

import de.daltalix.lib.iomb.measurements.Measurement;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeasurementProvider implements Factory<MeasurementWrapper> {
  public final Provider<Measurement.a_2> measurementSupplier;

  public MeasurementProvider(Provider<Measurement.a_2> measurementSupplier) {
    this.measurementSupplier = measurementSupplier;
  }

  @Override
  public MeasurementWrapper get() {
    // Pulls a fresh value from the supplier on each get and wraps it, so nothing is cached here.
    return provideMeasurement(measurementSupplier.get());
  }

  public static MeasurementProvider create(Provider<Measurement.a_2> measurementSupplier) {
    return new MeasurementProvider(measurementSupplier);
  }

  /**
   * Always builds a new wrapper and never returns null.
   */
  public static MeasurementWrapper provideMeasurement(Measurement.a_2 measurement) {
    return new MeasurementWrapper(measurement);
  }
}
