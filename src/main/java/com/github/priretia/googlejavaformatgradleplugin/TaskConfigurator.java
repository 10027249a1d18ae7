package com.github.priretia.googlejavaformatgradleplugin;

import java.nio.file.Path;
import org.gradle.api.Project;

/** Readies each {@link FormatTask} of a project before it runs. */
class TaskConfigurator {
  private final Project project;
  private final SharedContext sharedContext;

  TaskConfigurator(Project project, SharedContext sharedContext) {
    this.project = project;
    this.sharedContext = sharedContext;
  }

  /**
   * Gives the task the project's context and, when it has no sources, every Java file under the
   * project directory, outside its build directory.
   */
  void visit(FormatTask task) {
    // Set before the task runs; the task actions read it without a null check.
    task.sharedContext = sharedContext;
    if (!task.hasSources()) {
      Path buildDir = project.getBuildDir().toPath();
      task.setSource(project.fileTree(project.getProjectDir(), tree -> {
        tree.include("**/*.java");
        // The build directory is left out, so sources under it, such as generated ones, are never
        // formatted.
        tree.exclude(element -> element.getFile().toPath().startsWith(buildDir));
      }));
    }
  }
}
