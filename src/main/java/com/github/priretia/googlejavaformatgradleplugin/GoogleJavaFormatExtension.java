package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformatgradleplugin.format.FormatterOption;
import java.util.EnumSet;
import java.util.Set;
import org.gradle.api.InvalidUserDataException;

/** The {@code googleJavaFormat} extension: the formatter's version and options. */
public class GoogleJavaFormatExtension {
  /**
   * Used in the library's dependency coordinates and saved to tell when stored states go stale.
   */
  private String toolVersion = "1.7";
  /**
   * An EnumSet, so naming an option twice adds it once.
   */
  private final Set<FormatterOption> options = EnumSet.noneOf(FormatterOption.class);

  public String getToolVersion() {
    return toolVersion;
  }

  public void setToolVersion(String toolVersion) {
    this.toolVersion = toolVersion;
  }

  /**
   * The live set, not a copy, so later calls to options show through it.
   */
  Set<FormatterOption> getOptions() {
    return options;
  }

  /** Adds the named {@link FormatterOption}s; an unknown name fails the build. */
  public void options(String... names) {
    for (String name : names) {
      try {
        options.add(FormatterOption.valueOf(name));
      } catch (IllegalArgumentException e) {
        // Drops the enum's exception in favor of a message that names the unknown option.
        throw new InvalidUserDataException("Unknown google-java-format option '" + name + "'");
      }
    }
  }
}
