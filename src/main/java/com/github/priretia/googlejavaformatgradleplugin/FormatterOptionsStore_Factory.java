/*
 * Creates a FormatterOptionsStore backed by a file path. get() reads the path from its Provider on
 * every call and returns a new store, while the static newInstance builds one from a path passed
 * in directly, as DaggerPersistenceComponent does.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;

import java.nio.file.Path;

import javax.inject.Provider;

public final class FormatterOptionsStore_Factory implements Factory<FormatterOptionsStore> {
  private final Provider<Path> backingFileProvider;

  public FormatterOptionsStore_Factory(Provider<Path> backingFileProvider) {
    this.backingFileProvider = backingFileProvider;
  }

  @Override
  public FormatterOptionsStore get() {
    return newInstance(backingFileProvider.get());
  }

  public static FormatterOptionsStore_Factory create(Provider<Path> backingFileProvider) {
    return new FormatterOptionsStore_Factory(backingFileProvider);
  }

  public static FormatterOptionsStore newInstance(Path backingFile) {
    return new FormatterOptionsStore(backingFile);
  }
}
