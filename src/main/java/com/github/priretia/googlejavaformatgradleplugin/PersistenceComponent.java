package com.github.priretia.googlejavaformatgradleplugin;

/** Hands out the stores that keep the plugin's state between builds. */
interface PersistenceComponent {
  /**
   * Both stores keep their files under the build directory, per plugin version.
   */
  FileInfoStore fileInfoStore();

  FormatterOptionsStore optionsStore();
}
