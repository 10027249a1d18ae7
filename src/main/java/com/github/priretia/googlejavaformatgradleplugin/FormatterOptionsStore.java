/*
 * Saves and loads FormatterOptions as a properties file with a version key and an options key
 * whose names are joined by commas, so write followed by read gives back an equal value.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import com.github.priretia.googlejavaformatgradleplugin.format.FormatterOption;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.ImmutableSet;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Keeps the {@link FormatterOptions} of the last build in a properties file. */
class FormatterOptionsStore {
  private final Path backingFile;

  FormatterOptionsStore(Path backingFile) {
    this.backingFile = backingFile;
  }

  /** The saved options; a null version and no options when none were saved. */
  FormatterOptions read() throws IOException {
    Properties properties = new Properties();
    if (Files.exists(backingFile)) {
      try (Reader reader = Files.newBufferedReader(backingFile)) {
        properties.load(reader);
      }
    }
    ImmutableSet.Builder<FormatterOption> options = ImmutableSet.builder();
    // omitEmptyStrings makes the empty default, or an empty saved list, give no options; a saved
    // "AOSP" gives {AOSP}.
    for (String name : Splitter.on(',').omitEmptyStrings().split(
        properties.getProperty("options", ""))) {
      // valueOf throws IllegalArgumentException for a name that is not a FormatterOption constant.
      options.add(FormatterOption.valueOf(name));
    }
    return FormatterOptions.create(properties.getProperty("version"), options.build());
  }

  void write(FormatterOptions options) throws IOException {
    Properties properties = new Properties();
    // A null version is left out because Properties rejects null values; read then returns null
    // for the missing key.
    if (options.version() != null) {
      properties.setProperty("version", options.version());
    }
    properties.setProperty("options", Joiner.on(',').join(options.options()));
    Files.createDirectories(backingFile.getParent());
    try (Writer writer = Files.newBufferedWriter(backingFile)) {
      properties.store(writer, null);
    }
  }
}
