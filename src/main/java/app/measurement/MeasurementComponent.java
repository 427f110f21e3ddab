/*
 * Builds the measurement dependency graph by hand: initialize turns a MeasurementModule and a
 * Context into a chain of providers, and getTracker reads the Tracker at its end. Each provider is
 * created from providers assigned earlier in the same method, so the assignment order is a
 * dependency order. SetupFactory lets the outer graph create a new SetupComponent per
 * createTracker call, whose providers combine one IOMBSetup with the outer component's shared
 * providers read through the static getters. ComponentFactory is the entry point that creates the
 * module and component for a given Context.
 */
package app.measurement;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import de.daltalix.lib.iomb.measurements.Measurement;
import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;
import de.daltalix.lib.iomb.measurements.common.network.NetworkMonitor;
import de.daltalix.lib.iomb.measurements.iomb.IOMBConfig;
import de.daltalix.lib.iomb.measurements.iomb.IOMBSetup;
import de.daltalix.lib.iomb.plugins.AutoAppLifecycleTracker;
import de.daltalix.lib.iomb.plugins.ClearProofToken;

import java.util.Set;

import app.channelfactory.AutoLifecycleTrackerProvider;
import app.channelfactory.ClearProofTokenProvider;
import app.channelfactory.ClockSource;
import app.channelfactory.ClockSourceProvider;
import app.device.AdvertisingIdProviderFactory;
import app.device.DeviceIdProvider;
import app.device.DeviceInfo;
import app.device.IdentifierProvider;
import app.device.IdentifierProviderFactory;
import app.device.LibraryInfoBuilderProvider;
import app.device.MeasurementClient;
import app.device.MeasurementClientProvider;
import app.device.MeasurementFactory;
import app.device.MultiIdentifierBuilderProvider;
import app.device.OperatorServiceProvider;
import app.device.SessionInfoProviderFactory;
import app.device.TrackingEventSource;
import app.tracking4.TimeSource;
import app.tracking4.TimeSourceFactory;
import app.quavato.config.IombModule;
import app.quavato.config.IombPluginsProvider;
import app.quavato.config.IombSessionProvider;
import app.quavato.config.IombSetupProvider;
import app.quavato.config.IombTracker;
import app.quavato.config.IombTrackerFactory;
import app.eventqueue.ViewModelFactory;
import config.ConfigHolder;
import measurement.MeasurementInstance;
import measurement.MeasurementProvider;
import network.NetworkMonitorFactory;
import network.ServiceInfo;
import network.ServiceInfoProvider;
import com.squareup.moshi.Moshi;
import setup.SetupService;
import setup.SetupServiceFactory;
import tracking.TrackingClient;
import tracking.TrackingClientFactory;

public final class MeasurementComponent implements MeasurementComponent2 {

    /**
     * All providers are assigned in initialize, so the fields are populated before the constructor
     * returns and getTracker may be called afterwards.
     */
    public MeasurementComponent(
        MeasurementModule module,
        Context context
    ) {
        initialize(module, context);
    }

    /**
     * Each create call below captures the field values as they are at that moment, so a provider
     * has to be assigned before any line that passes it on; reordering would pass null into a
     * factory.
     */
    public final void initialize(final MeasurementModule module, Context context) {
        this.contextProvider = vh.c_2.a(context);
        // Hands out a new subcomponent factory whenever one is requested
        this.setupFactoryProvider = new javax.inject.Provider<IombSessionProvider.TrackerFactory>() {
            @Override
            public IombSessionProvider.TrackerFactory get() {
                return MeasurementComponent.this.new SetupFactory();
            }
        };
        // Must follow setupFactoryProvider, whose SetupFactory ServiceInstanceProvider hands to a
        // new InflatingTileAdapter.
        this.serviceProvider = vh.a_2.a(ServiceInstanceProvider.create(this.setupFactoryProvider));
        // This ConfigHolder comes from MeasurementModule.createLogger and is reused by
        // ContextProvider, ConfigProvider, NetworkMonitorFactory and, through getConfigProvider,
        // SetupComponent's ServiceInfoProvider.
        this.configProvider = vh.a_2.a(ServiceHolderProvider.create(module));
        // The Environment provider needs context, InflatingTileAdapter and ConfigHolder providers
        // already set, so it sits after all three.
        this.componentProvider =
            ContextProvider.create(this.contextProvider, this.serviceProvider, this.configProvider);
        // Despite the field name, this yields the Tracker returned by getTracker, built from the
        // Environment and ConfigHolder above.
        this.measurementProvider =
            vh.a_2.a(ConfigProvider.create(this.componentProvider, this.configProvider));
        // Holds Moshi from MeasurementModule.createMoshi despite the field name; SetupComponent
        // reads it through getSetupServiceProvider.
        this.setupServiceProvider = vh.a_2.a(ServiceProvider.create(module));
        // Holds a DeviceIdProvider from AdvertisingIdProviderFactory, not a tracker.
        this.trackerProvider =
            vh.a_2.a(AdvertisingIdProviderFactory.create(this.contextProvider));
        // Network monitoring depends on both the context and the shared ConfigHolder.
        this.monitorProvider =
            vh.a_2.a(NetworkMonitorFactory.create(this.contextProvider, this.configProvider));
        // Holds DeviceInfo from SessionInfoProviderFactory; the field name does not match the
        // type.
        this.identifierProvider =
            vh.a_2.a(SessionInfoProviderFactory.getInstance());
        // Holds an IdentifierProvider built from the context, despite being named networkProvider.
        this.networkProvider =
            vh.a_2.a(IdentifierProviderFactory.create(this.contextProvider));
        // Holds a TimeSource from TimeSourceFactory, not a lifecycle tracker.
        this.lifecycleTrackerProvider = vh.a_2.a(TimeSourceFactory.create());
        this.lifecycleOwnerProvider = vh.a_2.a(LifecycleOwnerProvider.create(module));
    }

    @Override
    public Tracker getTracker() {
        return measurementProvider.get();
    }

    /**
     * Anonymous provider from initialize; each get() creates a new SetupFactory tied to this
     * component.
     */
    public javax.inject.Provider<IombSessionProvider.TrackerFactory> setupFactoryProvider;
    public javax.inject.Provider<InflatingTileAdapter> serviceProvider;
    public javax.inject.Provider<ConfigHolder> configProvider;
    public javax.inject.Provider<Environment> componentProvider;
    public javax.inject.Provider<Tracker> measurementProvider;
    public javax.inject.Provider<Moshi> setupServiceProvider;
    public javax.inject.Provider<DeviceIdProvider> trackerProvider;
    public javax.inject.Provider<NetworkMonitor> monitorProvider;
    public javax.inject.Provider<DeviceInfo> identifierProvider;
    public javax.inject.Provider<IdentifierProvider> networkProvider;
    public javax.inject.Provider<TimeSource> lifecycleTrackerProvider;
    public javax.inject.Provider<LifecycleOwner> lifecycleOwnerProvider;
    public javax.inject.Provider<Context> contextProvider;

    /**
     * These static getters give SetupComponent the outer component's providers; they return
     * whatever the field holds, so they must not be used before initialize has run.
     */
    public static javax.inject.Provider<IdentifierProvider> getNetworkProvider(MeasurementComponent component) {
        return component.networkProvider;
    }

    public static javax.inject.Provider<TimeSource> getLifecycleTrackerProvider(MeasurementComponent component) {
        return component.lifecycleTrackerProvider;
    }

    public static javax.inject.Provider<LifecycleOwner> getLifecycleOwnerProvider(MeasurementComponent component) {
        return component.lifecycleOwnerProvider;
    }

    public static javax.inject.Provider<Moshi> getSetupServiceProvider(MeasurementComponent component) {
        return component.setupServiceProvider;
    }

    public static javax.inject.Provider<Context> getContextProvider(MeasurementComponent component) {
        return component.contextProvider;
    }

    public static javax.inject.Provider<ConfigHolder> getConfigProvider(MeasurementComponent component) {
        return component.configProvider;
    }

    public static javax.inject.Provider<DeviceIdProvider> getTrackerProvider(MeasurementComponent component) {
        return component.trackerProvider;
    }

    public static javax.inject.Provider<NetworkMonitor> getMonitorProvider(MeasurementComponent component) {
        return component.monitorProvider;
    }

    public static javax.inject.Provider<DeviceInfo> getIdentifierProvider(MeasurementComponent component) {
        return component.identifierProvider;
    }

    // Bindings for a single IOMB setup, built on top of the outer component
    public final class SetupComponent implements IombSessionProvider {

        /**
         * Builds all bindings for one setup in its constructor, like the outer component.
         */
        public SetupComponent(
            IombModule iombModule,
            MeasurementFactory measurementFactory,
            IOMBSetup setup,
            IOMBConfig config
        ) {
            initialize(iombModule, measurementFactory, setup, config);
        }

        /**
         * Later lines read providers set on earlier lines, so this order is also a dependency
         * order; trackerProvider is last because it uses most of the others.
         */
        public final void initialize(IombModule iombModule,
                                MeasurementFactory measurementFactory,
                                IOMBSetup setup,
                                IOMBConfig config) {
            // Wraps the IOMBSetup passed to createTracker, the root of this subcomponent's graph.
            this.setupProvider = vh.c_2.a(setup);
            // Holds a Measurement.Setup derived from the IOMBSetup through the IombModule; most
            // bindings below depend on it.
            this.measurementBuilderProvider = vh.a_2.a(IombSetupProvider.create(iombModule, setupProvider));
            // This ConfigHolder is built from the MeasurementFactory and the Measurement.Setup and
            // is separate from the outer configProvider; check which of the two a new binding
            // needs.
            this.configHolderProvider = vh.a_2.a(OperatorServiceProvider.create(measurementFactory, measurementBuilderProvider));
            // This measurementProvider yields a MeasurementInstance, unlike the outer field of the
            // same name that yields a Tracker.
            this.measurementProvider = MeasurementProvider.create(measurementBuilderProvider);
            // Holds a SetupService built from the Measurement.Setup and the outer component's
            // Moshi.
            this.setupServiceProvider =
                vh.a_2.a(SetupServiceFactory.create(this.measurementBuilderProvider, MeasurementComponent.getSetupServiceProvider(MeasurementComponent.this)));
            this.libraryInfoProvider =
                vh.a_2.a(LibraryInfoBuilderProvider.create(this.measurementBuilderProvider));
            // Uses the outer context and the outer ConfigHolder, not this subcomponent's
            // configHolderProvider.
            this.serviceInfoProvider =
                vh.e_2.a(ServiceInfoProvider.create(MeasurementComponent.getContextProvider(MeasurementComponent.this), MeasurementComponent.getConfigProvider(MeasurementComponent.this)));
            // Must follow serviceInfoProvider; combines the setup with the outer context,
            // DeviceIdProvider, NetworkMonitor, DeviceInfo and IdentifierProvider.
            this.measurementClientProvider =
                vh.a_2.a(MeasurementClientProvider.create(this.measurementBuilderProvider, MeasurementComponent.getContextProvider(MeasurementComponent.this), MeasurementComponent.getTrackerProvider(MeasurementComponent.this), MeasurementComponent.getMonitorProvider(MeasurementComponent.this), this.serviceInfoProvider, MeasurementComponent.getIdentifierProvider(MeasurementComponent.this), MeasurementComponent.getNetworkProvider(MeasurementComponent.this)));
            // Needs the library info and measurement client providers already set, plus the outer
            // Moshi, TimeSource and IdentifierProvider.
            this.trackingClientProvider =
                vh.a_2.a(TrackingClientFactory.create(this.measurementBuilderProvider, this.configHolderProvider, MeasurementComponent.getSetupServiceProvider(MeasurementComponent.this), this.libraryInfoProvider, this.measurementClientProvider, MeasurementComponent.getLifecycleTrackerProvider(MeasurementComponent.this), MeasurementComponent.getNetworkProvider(MeasurementComponent.this)));
            this.identifierBuilderProvider =
                vh.a_2.a(MultiIdentifierBuilderProvider.create(MeasurementComponent.getSetupServiceProvider(MeasurementComponent.this), this.libraryInfoProvider, this.measurementClientProvider, this.configHolderProvider));
            // The lifecycle tracker plugin reads the setup's ConfigHolder and the outer process
            // LifecycleOwner.
            this.lifecycleTrackerProvider =
                vh.a_2.a(AutoLifecycleTrackerProvider.create(this.configHolderProvider, MeasurementComponent.getLifecycleOwnerProvider(MeasurementComponent.this)));
            this.clockSourceProvider =
                vh.a_2.a(ClockSourceProvider.create(this.configHolderProvider, MeasurementComponent.getMonitorProvider(MeasurementComponent.this)));
            this.clearProofTokenProvider =
                vh.a_2.a(ClearProofTokenProvider.create(this.configHolderProvider, MeasurementComponent.getLifecycleOwnerProvider(MeasurementComponent.this), MeasurementComponent.getNetworkProvider(MeasurementComponent.this)));
            // Collects the three plugin providers into one Set of TrackingEventSource, so those
            // three must be assigned first.
            this.pluginsProvider =
                vh.a_2.a(IombPluginsProvider.create(iombModule, this.lifecycleTrackerProvider, this.clockSourceProvider, this.clearProofTokenProvider));
            // Final binding: the IombTracker draws on the setup, config, measurement,
            // SetupService, tracking client, identifier builder and plugins, plus the outer
            // NetworkMonitor and IdentifierProvider.
            this.trackerProvider =
                vh.a_2.a(IombTrackerFactory.create(this.setupProvider, this.configHolderProvider, this.measurementProvider, ViewModelFactory.getInstance(), this.setupServiceProvider, this.trackingClientProvider, MeasurementComponent.getMonitorProvider(MeasurementComponent.this), this.identifierBuilderProvider, this.pluginsProvider, MeasurementComponent.getNetworkProvider(MeasurementComponent.this)));
        }

        @Override
        public IombTracker getTracker() {
            return trackerProvider.get();
        }

        public javax.inject.Provider<IOMBSetup> setupProvider;
        public javax.inject.Provider<Measurement.Setup> measurementBuilderProvider;
        public javax.inject.Provider<ConfigHolder> configHolderProvider;
        public javax.inject.Provider<MeasurementInstance> measurementProvider;
        public javax.inject.Provider<SetupService> setupServiceProvider;
        public javax.inject.Provider<LibraryInfoBuilder> libraryInfoProvider;
        public javax.inject.Provider<ServiceInfo> serviceInfoProvider;
        public javax.inject.Provider<MeasurementClient> measurementClientProvider;
        public javax.inject.Provider<TrackingClient> trackingClientProvider;
        public javax.inject.Provider<MultiIdentifierBuilder> identifierBuilderProvider;
        public javax.inject.Provider<AutoAppLifecycleTracker> lifecycleTrackerProvider;
        public javax.inject.Provider<ClockSource> clockSourceProvider;
        public javax.inject.Provider<ClearProofToken> clearProofTokenProvider;
        public javax.inject.Provider<Set<? extends TrackingEventSource>> pluginsProvider;
        public javax.inject.Provider<IombTracker> trackerProvider;
    }

    /**
     * Inner class so each SetupComponent it creates can reach the outer component's providers.
     */
    public final class SetupFactory implements IombSessionProvider.TrackerFactory {

        @Override
        public IombSessionProvider createTracker(IOMBSetup iombSetup, IOMBConfig iombConfig) {
            // Only iombSetup goes through dagger.internal.Preconditions.b; iombConfig is passed on without that check.
            dagger.internal.Preconditions.b(iombSetup);
            return new SetupComponent(new IombModule(),
                new MeasurementFactory(),
                iombSetup,
                iombConfig);
        }
    }

    /**
     * Entry point: the context is checked with Preconditions.b before a new MeasurementModule and
     * component are built around it.
     */
    public static final class ComponentFactory implements MeasurementComponent2.Factory {

        @Override
        public MeasurementComponent2 create(Context context) {
            dagger.internal.Preconditions.b(context);
            // Nothing is cached between create calls; each returns a separate component with its
            // own providers.
            return new MeasurementComponent(new MeasurementModule(), context);
        }

    }

    /**
     * ComponentFactory has no fields, so each instance returned here behaves the same.
     */
    public static MeasurementComponent2.Factory createFactory() {
        return new ComponentFactory();
    }

}
