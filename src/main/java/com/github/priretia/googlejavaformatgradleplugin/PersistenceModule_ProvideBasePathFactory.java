/*
 * Supplies the base path from a PersistenceModule, either through get(), which asks the module on
 * every call, or through the static provideBasePath, which DaggerPersistenceComponent calls
 * directly.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;
import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

import java.nio.file.Path;

public final class PersistenceModule_ProvideBasePathFactory implements Factory<Path> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideBasePathFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public Path get() {
    return provideBasePath(module);
  }

  public static PersistenceModule_ProvideBasePathFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideBasePathFactory(module);
  }

  public static Path provideBasePath(PersistenceModule instance) {
    // The module's result goes through Preconditions.checkNotNull with the message shown, so a
    // null path is caught here instead of reaching the encoder or decoder.
    return Preconditions.checkNotNull(instance.provideBasePath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
