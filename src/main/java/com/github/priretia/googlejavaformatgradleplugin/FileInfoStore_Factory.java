/*
 * Builds a FileInfoStore from a logger, a storage path, an encoder and a decoder, each taken from
 * its own Provider. get() asks the four providers once per call, in that order, and passes the
 * results to newInstance, so every call yields a new store. The static create and newInstance let
 * callers either go through providers or pass ready values.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;

import java.nio.file.Path;

import javax.inject.Provider;

import org.gradle.api.logging.Logger;

public final class FileInfoStore_Factory implements Factory<FileInfoStore> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Path> storagePathProvider;

  private final Provider<FileInfoEncoder> fileInfoEncoderProvider;

  private final Provider<FileInfoDecoder> fileInfoDecoderProvider;

  public FileInfoStore_Factory(Provider<Logger> loggerProvider,
      Provider<Path> storagePathProvider,
      Provider<FileInfoEncoder> fileInfoEncoderProvider,
      Provider<FileInfoDecoder> fileInfoDecoderProvider) {
    this.loggerProvider = loggerProvider;
    this.storagePathProvider = storagePathProvider;
    this.fileInfoEncoderProvider = fileInfoEncoderProvider;
    this.fileInfoDecoderProvider = fileInfoDecoderProvider;
  }

  @Override
  public FileInfoStore get() {
    return newInstance(loggerProvider.get(), storagePathProvider.get(), fileInfoEncoderProvider.get(), fileInfoDecoderProvider.get());
  }

  public static FileInfoStore_Factory create(Provider<Logger> loggerProvider,
      Provider<Path> storagePathProvider, Provider<FileInfoEncoder> fileInfoEncoderProvider,
      Provider<FileInfoDecoder> fileInfoDecoderProvider) {
    return new FileInfoStore_Factory(loggerProvider, storagePathProvider, fileInfoEncoderProvider, fileInfoDecoderProvider);
  }

  /**
   * Encoder and decoder arrive typed as Object and are cast here, so an argument of any other type
   * fails with a ClassCastException at this call.
   */
  public static FileInfoStore newInstance(Logger logger, Path storagePath,
      Object fileInfoEncoder, Object fileInfoDecoder) {
    return new FileInfoStore(logger, storagePath, (FileInfoEncoder) fileInfoEncoder, (FileInfoDecoder) fileInfoDecoder);
  }
}
