/*
 * Dagger factory that assembles a MeasurementClient from seven dependencies. The constructor and
 * create() only store the providers, and nothing is resolved until get() runs. get() calls each
 * provider once and forwards the results to newInstance(), which is a plain constructor call.
 * Nothing is cached, so each get() returns a new client.
 */
package app.device;

import android.content.Context;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;

import config.MeasurementConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link MeasurementClient} instances from the bound providers.
 */
public final class MeasurementClientProvider implements Factory<MeasurementClient> {
  /**
   * Supplies the Measurement.Setup that newInstance() passes first to the MeasurementClient
   * constructor.
   */
  public final Provider<Measurement.Setup> measurementBuilderProvider;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the DeviceIdProvider, passed third to the constructor.
   */
  public final Provider<DeviceIdProvider> infoProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Yields the MeasurementConfig object itself; newInstance() takes the resolved value, not this
   * provider.
   */
  public final Provider<MeasurementConfig> configProvider;

  /**
   * Yields the DeviceInfo passed sixth to the client.
   */
  public final Provider<DeviceInfo> appInfoProvider;

  public final Provider<IdentifierProvider> identifierProvider;

  public MeasurementClientProvider(Provider<Measurement.Setup> measurementBuilderProvider,
                                   Provider<Context> contextProvider,
                                   Provider<DeviceIdProvider> infoProvider,
                                   Provider<NetworkMonitor> networkMonitorProvider,
                                   Provider<MeasurementConfig> configProvider,
                                   Provider<DeviceInfo> appInfoProvider,
                                   Provider<IdentifierProvider> identifierProvider) {
    this.measurementBuilderProvider = measurementBuilderProvider;
    this.contextProvider = contextProvider;
    this.infoProvider = infoProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.configProvider = configProvider;
    this.appInfoProvider = appInfoProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public MeasurementClient get() {
    // Resolves the seven providers once per call, left to right; all seven types differ, so a
    // misordered argument fails to compile instead of wiring the wrong object.
    return newInstance(
        measurementBuilderProvider.get(),
        contextProvider.get(),
        infoProvider.get(),
        networkMonitorProvider.get(),
        configProvider.get(),
        appInfoProvider.get(),
        identifierProvider.get());
  }

  /**
   * Only forwards to the constructor, so a null provider is stored as is and fails only when get()
   * calls it.
   */
  public static MeasurementClientProvider create(Provider<Measurement.Setup> measurementBuilderProvider,
                                                 Provider<Context> contextProvider,
                                                 Provider<DeviceIdProvider> infoProvider,
                                                 Provider<NetworkMonitor> networkMonitorProvider,
                                                 Provider<MeasurementConfig> configProvider,
                                                 Provider<DeviceInfo> appInfoProvider,
                                                 Provider<IdentifierProvider> identifierProvider) {
    return new MeasurementClientProvider(
        measurementBuilderProvider,
        contextProvider,
        infoProvider,
        networkMonitorProvider,
        configProvider,
        appInfoProvider,
        identifierProvider);
  }

  /**
   * Builds the client from values already resolved, with no null checks of its own, so callers
   * holding the objects can skip the providers.
   */
  public static MeasurementClient newInstance(Measurement.Setup measurementBuilder,
                                              Context context,
                                              DeviceIdProvider infoProvider,
                                              NetworkMonitor networkMonitor,
                                              MeasurementConfig configProvider,
                                              DeviceInfo appInfoProvider,
                                              IdentifierProvider identifierProvider) {
    return new MeasurementClient(
        measurementBuilder,
        context,
        infoProvider,
        networkMonitor,
        configProvider,
        appInfoProvider,
        identifierProvider);
  }
}
