/*
 * Wires a PersistenceModule into the two objects this component hands out, a FileInfoStore and a
 * FormatterOptionsStore. It is obtained through builder(), where the module must be set before
 * build(). Nothing is cached: each call to fileInfoStore() or optionsStore() asks the module again
 * for the logger, plugin version, paths and base path, and creates new encoder, decoder and store
 * objects. The storage path and the settings path both start from the same output path, which is
 * itself computed from the plugin version.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

import java.nio.file.Path;

final class DaggerPersistenceComponent implements PersistenceComponent {
  private final PersistenceModule persistenceModule;

  private DaggerPersistenceComponent(PersistenceModule persistenceModuleParam) {
    this.persistenceModule = persistenceModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The plugin version is read first and passed in, so the output path depends on it; storagePath
   * and settingsPath both build on this result.
   */
  private Path outputPath() {
    return PersistenceModule_ProvideOutputPathFactory.provideOutputPath(
        persistenceModule,
        PersistenceModule_ProvidePluginVersionFactory.providePluginVersion(
            persistenceModule)
    );
  }

  private Path storagePath() {
    return PersistenceModule_ProvideStoragePathFactory.provideStoragePath(
        persistenceModule,
        outputPath()
    );
  }

  /**
   * The encoder and decoder each request the base path separately, so the module is asked for it
   * twice per fileInfoStore() call.
   */
  private FileInfoEncoder getFileInfoEncoder() {
    return new FileInfoEncoder(
            PersistenceModule_ProvideBasePathFactory.provideBasePath(persistenceModule)
    );
  }

  private FileInfoDecoder getFileInfoDecoder() {
    return new FileInfoDecoder(
            PersistenceModule_ProvideBasePathFactory.provideBasePath(persistenceModule)
    );
  }

  private Path settingsPath() {
    return PersistenceModule_ProvideSettingsPathFactory.provideSettingsPath(
        persistenceModule,
        outputPath()
    );
  }

  @Override
  public FileInfoStore fileInfoStore() {
    return new FileInfoStore(
        PersistenceModule_ProvideLoggerFactory.provideLogger(persistenceModule),
        storagePath(),
        getFileInfoEncoder(),
        getFileInfoDecoder()
    );
  }

  @Override
  public FormatterOptionsStore optionsStore() {
    return new FormatterOptionsStore(settingsPath());
  }

  static final class Builder {
    private PersistenceModule persistenceModule;

    private Builder() {
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public PersistenceComponent build() {
      // Without a prior persistenceModule(...) call the field is still null and this requirement
      // check stops the build.
      Preconditions.checkBuilderRequirement(persistenceModule, PersistenceModule.class);
      return new DaggerPersistenceComponent(persistenceModule);
    }
  }
}
