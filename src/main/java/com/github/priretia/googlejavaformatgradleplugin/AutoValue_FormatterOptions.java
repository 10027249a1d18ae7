/*
 * Immutable value holder pairing a formatter version with a set of formatter options, giving
 * FormatterOptions its accessors, text form, equality and hash. The version may be null but the
 * options set may not, and equals and hashCode treat a null version as matching only another null
 * version.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.google.common.collect.ImmutableSet;
import com.github.priretia.googlejavaformatgradleplugin.format.FormatterOption;

import javax.annotation.Nullable;

final class AutoValue_FormatterOptions extends FormatterOptions {

  private final String version;

  private final ImmutableSet<FormatterOption> options;

  AutoValue_FormatterOptions(
      @Nullable String version,
      ImmutableSet<FormatterOption> options) {
    this.version = version;
    // Rejecting a null set here lets equals, hashCode and toString use options without null
    // checks.
    if (options == null) {
      throw new NullPointerException("Null options");
    }
    this.options = options;
  }

  @Nullable
  @Override
  String version() {
    return version;
  }

  @Override
  ImmutableSet<FormatterOption> options() {
    return options;
  }

  @Override
  public String toString() {
    return "FormatterOptions{"
        + "version=" + version + ", "
        + "options=" + options
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any FormatterOptions, not just this class, so another
    // subclass holding equal values also matches.
    if (o instanceof FormatterOptions) {
      FormatterOptions that = (FormatterOptions) o;
      return ((this.version == null) ? (that.version() == null) : this.version.equals(that.version()))
          && this.options.equals(that.options());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in declaration order using the multiplier 1000003; a null version
    // contributes 0, consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (version == null) ? 0 : version.hashCode();
    h$ *= 1000003;
    h$ ^= options.hashCode();
    return h$;
  }

}
