/*
 * Supplies the logger from a PersistenceModule, either through get(), which asks the module on
 * every call, or through the static provideLogger, which DaggerPersistenceComponent calls
 * directly.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;
import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

import org.gradle.api.logging.Logger;

public final class PersistenceModule_ProvideLoggerFactory implements Factory<Logger> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideLoggerFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static PersistenceModule_ProvideLoggerFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideLoggerFactory(module);
  }

  public static Logger provideLogger(PersistenceModule instance) {
    // The module's result goes through Preconditions.checkNotNull with the message shown, so a
    // null logger is caught here instead of reaching FileInfoStore.
    return Preconditions.checkNotNull(instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
