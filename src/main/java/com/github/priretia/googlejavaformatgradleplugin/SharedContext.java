package com.github.priretia.googlejavaformatgradleplugin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.github.priretia.googlejavaformatgradleplugin.format.Formatter;
import com.github.priretia.googlejavaformatgradleplugin.format.FormatterException;
import com.github.priretia.googlejavaformatgradleplugin.format.FormatterFactory;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import org.gradle.api.GradleException;
import org.gradle.api.Project;
import org.gradle.api.artifacts.Dependency;

/**
 * What the format tasks of one project share in a build: the formatter, and the file states saved
 * between builds.
 */
class SharedContext {
  private final Project project;
  private final GoogleJavaFormatExtension extension;
  /**
   * Loaded on first use, so a build in which every file keeps its saved state never resolves the
   * library.
   */
  private Formatter formatter;
  private FileInfoStore fileInfoStore;
  private FormatterOptionsStore optionsStore;
  /**
   * Null until first use; save() writes nothing while it is.
   */
  private Map<Path, FileInfo> fileInfos;

  SharedContext(Project project, GoogleJavaFormatExtension extension) {
    this.project = project;
    this.extension = extension;
    // Saves once the whole build ends, after this project's tasks, and also when the build failed.
    project.getGradle().buildFinished(result -> save());
  }

  /** The file's saved state while its size and modification time still match, else UNKNOWN. */
  FileState state(Path file) throws IOException {
    FileInfo saved = fileInfos().get(file);
    // The info read now carries UNKNOWN only for the time and size comparison; a missing file
    // throws IOException.
    return saved != null && saved.matches(FileInfo.of(file, FileState.UNKNOWN))
        ? saved.state()
        : FileState.UNKNOWN;
  }

  /**
   * Runs the file through the formatter, rewriting it when asked and it differs, and records its
   * new state.
   */
  FileState check(Path file, boolean rewrite) throws IOException {
    // Read and written as UTF-8 whatever the platform default is.
    String source = new String(Files.readAllBytes(file), UTF_8);
    FileState state;
    try {
      String formatted = formatter().format(source);
      boolean unchanged = formatted.equals(source);
      if (rewrite && !unchanged) {
        Files.write(file, formatted.getBytes(UTF_8));
      }
      // With rewrite the file now holds the formatted text, so it counts as FORMATTED even if it
      // changed.
      state = rewrite || unchanged ? FileState.FORMATTED : FileState.UNFORMATTED;
    } catch (FormatterException e) {
      project.getLogger().error("{}: {}", file, e.getMessage());
      state = FileState.INVALID;
    }
    // Recorded after the write, so the saved time and size are those of the rewritten file.
    fileInfos().put(file, FileInfo.of(file, state));
    return state;
  }

  private FormatterOptions currentOptions() {
    // Reads the extension on every call, so save() stores the options as they are at the end of
    // the build.
    return FormatterOptions.create(extension.getToolVersion(), extension.getOptions());
  }

  private Formatter formatter() {
    if (formatter == null) {
      // The version goes into the coordinates as given; one that does not exist fails at resolve.
      Dependency library = project.getDependencies().create(
          "com.google.googlejavaformat:google-java-format:" + extension.getToolVersion());
      try {
        // A detached configuration keeps the library out of the project's own configurations.
        formatter = FormatterFactory.create(
            project.getConfigurations().detachedConfiguration(library).resolve(),
            extension.getOptions());
      } catch (ReflectiveOperationException | IOException e) {
        throw new GradleException("Cannot load google-java-format", e);
      }
    }
    return formatter;
  }

  /**
   * The states saved by the last build, read on first use; dropped when that build's options
   * differ from the current ones.
   */
  private Map<Path, FileInfo> fileInfos() throws IOException {
    // On first use the stores are opened and the saved options are compared with the current ones.
    if (fileInfos == null) {
      PersistenceComponent component = DaggerPersistenceComponent.builder()
          .persistenceModule(new PersistenceModule(project))
          .build();
      fileInfoStore = component.fileInfoStore();
      optionsStore = component.optionsStore();
      // Changed options void every saved state: the file is deleted and states start empty.
      if (currentOptions().equals(optionsStore.read())) {
        fileInfos = fileInfoStore.read();
      } else {
        fileInfoStore.clear();
        fileInfos = new HashMap<>();
      }
    }
    return fileInfos;
  }

  private void save() {
    if (fileInfos == null) {
      return;
    }
    try {
      // update merges with the stored lines, so files not seen in this build keep their states.
      fileInfoStore.update(fileInfos.values());
      optionsStore.write(currentOptions());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
