/*
 * Creates a FileInfoDecoder from a base path. get() pulls a path from the stored Provider on every
 * call and returns a new decoder, while the static newInstance builds one from a path given
 * directly.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;

import java.nio.file.Path;

import javax.inject.Provider;

public final class FileInfoDecoder_Factory implements Factory<FileInfoDecoder> {
  private final Provider<Path> basePathProvider;

  public FileInfoDecoder_Factory(Provider<Path> basePathProvider) {
    this.basePathProvider = basePathProvider;
  }

  @Override
  public FileInfoDecoder get() {
    return newInstance(basePathProvider.get());
  }

  public static FileInfoDecoder_Factory create(Provider<Path> basePathProvider) {
    return new FileInfoDecoder_Factory(basePathProvider);
  }

  public static FileInfoDecoder newInstance(Path basePath) {
    return new FileInfoDecoder(basePath);
  }
}
