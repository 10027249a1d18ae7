/*
 * Base for source tasks that hold a shared context and accept a TaskConfigurator; hasSources
 * reports whether any source is set.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import org.gradle.api.tasks.SourceTask;

abstract class FormatTask extends SourceTask {
  protected SharedContext sharedContext;

  abstract void accept(TaskConfigurator taskConfigurator);

  boolean hasSources() {
    return !getSource().isEmpty();
  }
}
