/*
 * Records the formatter version, which may be null, and an immutable copy of the options a build
 * used; SharedContext compares these values with equals to decide whether saved file states still
 * apply.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformatgradleplugin.format.FormatterOption;
import com.google.common.collect.ImmutableSet;
import javax.annotation.Nullable;

/** The formatter's version and options, as a build used them. */
abstract class FormatterOptions {
  @Nullable
  abstract String version();

  abstract ImmutableSet<FormatterOption> options();

  static FormatterOptions create(@Nullable String version, Iterable<FormatterOption> options) {
    return new AutoValue_FormatterOptions(version, ImmutableSet.copyOf(options));
  }
}
