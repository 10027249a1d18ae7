/*
 * Supplies the storage path by calling the module's provideStoragePath with an output path. get()
 * takes that output path from its Provider on every call, while the static form takes it as an
 * argument; DaggerPersistenceComponent calls the static form and passes the result to
 * FileInfoStore.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;
import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

import java.nio.file.Path;

import javax.inject.Provider;

public final class PersistenceModule_ProvideStoragePathFactory implements Factory<Path> {
  private final PersistenceModule module;

  private final Provider<Path> outputPathProvider;

  public PersistenceModule_ProvideStoragePathFactory(PersistenceModule module,
      Provider<Path> outputPathProvider) {
    this.module = module;
    this.outputPathProvider = outputPathProvider;
  }

  @Override
  public Path get() {
    return provideStoragePath(module, outputPathProvider.get());
  }

  public static PersistenceModule_ProvideStoragePathFactory create(PersistenceModule module,
      Provider<Path> outputPathProvider) {
    return new PersistenceModule_ProvideStoragePathFactory(module, outputPathProvider);
  }

  public static Path provideStoragePath(PersistenceModule instance, Path outputPath) {
    // A null from the module is caught by Preconditions.checkNotNull with the message shown
    // instead of being handed on as FileInfoStore's storage path.
    return Preconditions.checkNotNull(instance.provideStoragePath(outputPath), "Cannot return null from a non-@Nullable @Provides method");
  }
}
