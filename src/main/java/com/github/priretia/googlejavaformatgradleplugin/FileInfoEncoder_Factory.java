/*
 * Creates a FileInfoEncoder from a base path. get() pulls a path from the stored Provider on every
 * call and returns a new encoder, while the static newInstance builds one from a path given
 * directly.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;

import java.nio.file.Path;

import javax.inject.Provider;

public final class FileInfoEncoder_Factory implements Factory<FileInfoEncoder> {
  private final Provider<Path> basePathProvider;

  public FileInfoEncoder_Factory(Provider<Path> basePathProvider) {
    this.basePathProvider = basePathProvider;
  }

  @Override
  public FileInfoEncoder get() {
    return newInstance(basePathProvider.get());
  }

  public static FileInfoEncoder_Factory create(Provider<Path> basePathProvider) {
    return new FileInfoEncoder_Factory(basePathProvider);
  }

  public static FileInfoEncoder newInstance(Path basePath) {
    return new FileInfoEncoder(basePath);
  }
}
