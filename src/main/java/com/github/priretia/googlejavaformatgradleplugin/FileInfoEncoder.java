package com.github.priretia.googlejavaformatgradleplugin;

import java.nio.file.Path;

/**
 * Writes a {@link FileInfo} as one line, {@code state,lastModified,size,path}, the path relative
 * to the base path.
 */
class FileInfoEncoder {
  private final Path basePath;

  FileInfoEncoder(Path basePath) {
    this.basePath = basePath;
  }

  String encode(FileInfo info) {
    // The path goes last and unescaped; the decoder's split limit lets it hold commas.
    return info.state() + "," + info.lastModified() + "," + info.size() + ","
        + basePath.relativize(info.path());
  }
}
