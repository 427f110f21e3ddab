/*
 * Dagger factory for a MultiIdentifierBuilder. It holds four providers and resolves them all on
 * each get() call, in the order identifier source, library info builder, measurement client,
 * operator service. The results go to provide(), which constructs a new builder every time.
 */
package app.device;

import de.daltalix.lib.iomb.measurements.common.LibraryInfoBuilder;
import de.daltalix.lib.iomb.measurements.common.MultiIdentifierBuilder;

import identifier.IdentifierSource;

import operator.OperatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiIdentifierBuilderProvider implements Factory<MultiIdentifierBuilder> {
  public final Provider<IdentifierSource> identifierSourceProvider;

  public final Provider<LibraryInfoBuilder> libraryInfoProvider;

  /**
   * Supplies the MeasurementClient that provide() receives as its source argument.
   */
  public final Provider<MeasurementClient> sourceProvider;

  /**
   * Supplies an OperatorService; it reaches provide() as the identifier argument.
   */
  public final Provider<OperatorService> identifierProvider;

  public MultiIdentifierBuilderProvider(
      Provider<IdentifierSource> identifierSourceProvider,
      Provider<LibraryInfoBuilder> libraryInfoProvider,
      Provider<MeasurementClient> sourceProvider,
      Provider<OperatorService> identifierProvider) {
    this.identifierSourceProvider = identifierSourceProvider;
    this.libraryInfoProvider = libraryInfoProvider;
    this.sourceProvider = sourceProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public MultiIdentifierBuilder get() {
    // A MeasurementClient is requested on every call; if that binding is unscoped, each builder
    // receives its own new client.
    return provide(identifierSourceProvider.get(), libraryInfoProvider.get(), sourceProvider.get(), identifierProvider.get());
  }

  public static MultiIdentifierBuilderProvider create(
      Provider<IdentifierSource> identifierSourceProvider,
      Provider<LibraryInfoBuilder> libraryInfoProvider,
      Provider<MeasurementClient> sourceProvider,
      Provider<OperatorService> identifierProvider) {
    return new MultiIdentifierBuilderProvider(identifierSourceProvider, libraryInfoProvider, sourceProvider, identifierProvider);
  }

  public static MultiIdentifierBuilder provide(IdentifierSource identifierSource,
      LibraryInfoBuilder libraryInfoBuilder, MeasurementClient source,
      OperatorService identifier) {
    return new MultiIdentifierBuilder(identifierSource, libraryInfoBuilder, source, identifier);
  }
}
