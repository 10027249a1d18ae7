package com.github.priretia.googlejavaformatgradleplugin;

import java.nio.file.Path;

/** Reads a line that {@link FileInfoEncoder} wrote, resolving its path against the base path. */
class FileInfoDecoder {
  private final Path basePath;

  FileInfoDecoder(Path basePath) {
    this.basePath = basePath;
  }

  /** Throws {@link IllegalArgumentException} when the line is malformed. */
  FileInfo decode(String line) {
    // The limit of 4 keeps any commas in the path inside the last field; "FORMATTED,1,2,a,b.java"
    // gives the path "a,b.java".
    String[] fields = line.split(",", 4);
    // An empty path would resolve to the base directory itself.
    if (fields.length != 4 || fields[3].isEmpty()) {
      throw new IllegalArgumentException("Malformed file info: " + line);
    }
    // valueOf and parseLong throw IllegalArgumentException (NumberFormatException) themselves.
    return new FileInfo(
        basePath.resolve(fields[3]),
        Long.parseLong(fields[1]),
        Long.parseLong(fields[2]),
        FileState.valueOf(fields[0]));
  }
}
