package com.github.priretia.googlejavaformatgradleplugin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** A source file's absolute path, last-modified time (millis), size and state. */
final class FileInfo {
  /**
   * Compared with equals, so a match needs both infos resolved against the same base path.
   */
  private final Path path;
  private final long lastModified;
  private final long size;
  private final FileState state;

  FileInfo(Path path, long lastModified, long size, FileState state) {
    this.path = path;
    this.lastModified = lastModified;
    this.size = size;
    this.state = state;
  }

  /** The file's info as it is on disk now, with the given state. */
  static FileInfo of(Path path, FileState state) throws IOException {
    // Throws IOException when the file is missing or unreadable; the time keeps only whole
    // milliseconds.
    return new FileInfo(
        path, Files.getLastModifiedTime(path).toMillis(), Files.size(path), state);
  }

  Path path() {
    return path;
  }

  long lastModified() {
    return lastModified;
  }

  long size() {
    return size;
  }

  FileState state() {
    return state;
  }

  /** True when the other info has the same path, last-modified time and size. */
  boolean matches(FileInfo other) {
    // The state is left out, so an info built with UNKNOWN can be tested against a saved one.
    return path.equals(other.path) && lastModified == other.lastModified && size == other.size;
  }
}
