/*
 * Registers the googleJavaFormat extension, exposes both task types to build scripts, creates one
 * task of each, and makes check depend on verification. Once the task graph is ready, each format
 * task of this project in the graph is handed to one TaskConfigurator, so all of them share one
 * SharedContext.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.plugins.ExtraPropertiesExtension;

/** Adds the {@code googleJavaFormat} extension and the tasks that format and verify sources. */
public class GoogleJavaFormatPlugin implements Plugin<Project> {
  @Override
  public void apply(Project project) {
    GoogleJavaFormatExtension extension =
        project.getExtensions().create("googleJavaFormat", GoogleJavaFormatExtension.class);
    // Lets build scripts name the task types without an import.
    ExtraPropertiesExtension extra = project.getExtensions().getExtraProperties();
    extra.set("GoogleJavaFormat", GoogleJavaFormat.class);
    extra.set("VerifyGoogleJavaFormat", VerifyGoogleJavaFormat.class);
    project.getTasks().create("googleJavaFormat", GoogleJavaFormat.class);
    Task verify = project.getTasks().create("verifyGoogleJavaFormat", VerifyGoogleJavaFormat.class);
    // all also acts on a check task added later, for example by a java plugin applied after this
    // one.
    project.getTasks().matching(task -> task.getName().equals("check"))
        .all(check -> check.dependsOn(verify));
    TaskConfigurator configurator =
        new TaskConfigurator(project, new SharedContext(project, extension));
    project.getGradle().getTaskGraph().whenReady(graph -> {
      for (Task task : graph.getAllTasks()) {
        // The graph spans the whole build, so tasks of other projects are skipped.
        if (task instanceof FormatTask && task.getProject() == project) {
          ((FormatTask) task).accept(configurator);
        }
      }
    });
  }
}
