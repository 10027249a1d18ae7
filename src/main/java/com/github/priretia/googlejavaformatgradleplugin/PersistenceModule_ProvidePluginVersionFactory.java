/*
 * Supplies the plugin version string from a PersistenceModule, either through get(), which asks
 * the module on every call, or through the static providePluginVersion, whose result
 * DaggerPersistenceComponent passes on to compute the output path.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformat.dagger.internal.Factory;
import com.github.priretia.googlejavaformat.dagger.internal.Preconditions;

public final class PersistenceModule_ProvidePluginVersionFactory implements Factory<String> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidePluginVersionFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePluginVersion(module);
  }

  public static PersistenceModule_ProvidePluginVersionFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvidePluginVersionFactory(module);
  }

  public static String providePluginVersion(PersistenceModule instance) {
    // The module's result goes through Preconditions.checkNotNull with the message shown, so a
    // null version is caught here before the output path is computed.
    return Preconditions.checkNotNull(instance.providePluginVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
