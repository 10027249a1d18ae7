/*
 * Checks each source file without rewriting it, reusing the saved state when the file's size and
 * time are unchanged, and fails listing every file whose state is not FORMATTED.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import org.gradle.api.GradleException;
import org.gradle.api.tasks.TaskAction;

/** Fails when a source file is badly formatted or has a syntax error; changes no file. */
public class VerifyGoogleJavaFormat extends FormatTask {
  @Override
  void accept(TaskConfigurator taskConfigurator) {
    taskConfigurator.visit(this);
  }

  @TaskAction
  public void verifySources() throws IOException {
    StringBuilder failures = new StringBuilder();
    for (File file : getSource()) {
      Path path = file.toPath();
      FileState state = sharedContext.state(path);
      if (state == FileState.UNKNOWN) {
        // With rewrite false a file that differs is recorded UNFORMATTED and left as it is.
        state = sharedContext.check(path, false);
      }
      if (state != FileState.FORMATTED) {
        // Each failure goes on its own indented line, such as "  A.java: UNFORMATTED", and INVALID
        // files are listed the same way.
        failures.append("\n  ").append(file).append(": ").append(state);
      }
    }
    if (failures.length() > 0) {
      throw new GradleException("Files not formatted by google-java-format:" + failures);
    }
  }
}
