package com.github.priretia.googlejavaformatgradleplugin;

/** What the formatter made of a source file. */
enum FileState {
  /**
   * Any saved state but UNKNOWN is reused without running the formatter.
   */
  FORMATTED,
  UNFORMATTED,
  INVALID,
  /** No valid saved state: the file must go through the formatter. */
  UNKNOWN
}
