package com.github.priretia.googlejavaformatgradleplugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.gradle.api.GradleException;
import org.gradle.api.tasks.TaskAction;

/**
 * Rewrites each source file in the formatter's style; fails, after formatting the rest, when a
 * file has a syntax error.
 */
public class GoogleJavaFormat extends FormatTask {
  @Override
  void accept(TaskConfigurator taskConfigurator) {
    taskConfigurator.visit(this);
  }

  @TaskAction
  public void formatSources() throws IOException {
    List<File> invalid = new ArrayList<>();
    for (File file : getSource()) {
      Path path = file.toPath();
      // A file whose saved FORMATTED state still matches on disk is skipped without loading the
      // formatter.
      if (sharedContext.state(path) != FileState.FORMATTED
          && sharedContext.check(path, true) == FileState.INVALID) {
        invalid.add(file);
      }
    }
    // Thrown only after the loop, so every other file has been formatted first.
    if (!invalid.isEmpty()) {
      throw new GradleException("Files with syntax errors, left unformatted: " + invalid);
    }
  }
}
