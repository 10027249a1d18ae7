/*
 * Supplies the output path by calling the module's provideOutputPath with a plugin version. get()
 * fetches that version from its Provider on every call, while the static form takes it as an
 * argument; DaggerPersistenceComponent uses the static form, feeding it the result of
 * PersistenceModule_ProvidePluginVersionFactory.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;
import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

import java.nio.file.Path;

import javax.inject.Provider;

public final class PersistenceModule_ProvideOutputPathFactory implements Factory<Path> {
  private final PersistenceModule module;

  private final Provider<String> pluginVersionProvider;

  public PersistenceModule_ProvideOutputPathFactory(PersistenceModule module,
      Provider<String> pluginVersionProvider) {
    this.module = module;
    this.pluginVersionProvider = pluginVersionProvider;
  }

  @Override
  public Path get() {
    return provideOutputPath(module, pluginVersionProvider.get());
  }

  public static PersistenceModule_ProvideOutputPathFactory create(PersistenceModule module,
      Provider<String> pluginVersionProvider) {
    return new PersistenceModule_ProvideOutputPathFactory(module, pluginVersionProvider);
  }

  public static Path provideOutputPath(PersistenceModule instance, String pluginVersion) {
    // A null from the module is caught by Preconditions.checkNotNull with the message shown, so
    // the storage and settings paths never start from a null output path.
    return Preconditions.checkNotNull(instance.provideOutputPath(pluginVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
