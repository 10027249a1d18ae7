/*
 * Supplies, from the Gradle project, the logger, the project directory as the base for relative
 * paths, and the paths of the two store files under build/google-java-format/<plugin version>.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.common.io.Resources;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import org.gradle.api.Project;
import org.gradle.api.logging.Logger;

/** Provides the parts of {@link PersistenceComponent}, taken from the Gradle project. */
class PersistenceModule {
  private final Project project;

  PersistenceModule(Project project) {
    this.project = project;
  }

  Logger provideLogger() {
    return project.getLogger();
  }

  Path provideBasePath() {
    return project.getProjectDir().toPath();
  }

  String providePluginVersion() {
    try {
      // Guava's getResource throws IllegalArgumentException when version.txt is not found beside
      // this class.
      return Resources.toString(Resources.getResource(getClass(), "version.txt"), UTF_8).trim();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  Path provideOutputPath(String pluginVersion) {
    // Keying the directory by plugin version gives each plugin version its own saved state.
    return project.getBuildDir().toPath().resolve("google-java-format").resolve(pluginVersion);
  }

  Path provideStoragePath(Path outputPath) {
    return outputPath.resolve("fileStates.txt");
  }

  Path provideSettingsPath(Path outputPath) {
    return outputPath.resolve("settings.properties");
  }
}
