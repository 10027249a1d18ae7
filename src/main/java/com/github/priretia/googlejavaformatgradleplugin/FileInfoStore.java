package com.github.priretia.googlejavaformatgradleplugin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.gradle.api.logging.Logger;

/** Keeps the {@link FileInfo}s of the last build in a text file, one line each. */
class FileInfoStore {
  private final Logger logger;
  private final Path storagePath;
  private final FileInfoEncoder encoder;
  private final FileInfoDecoder decoder;

  FileInfoStore(
      Logger logger, Path storagePath, FileInfoEncoder encoder, FileInfoDecoder decoder) {
    this.logger = logger;
    this.storagePath = storagePath;
    this.encoder = encoder;
    this.decoder = decoder;
  }

  /** The saved infos by path; an undecodable line is logged and skipped. */
  Map<Path, FileInfo> read() throws IOException {
    // Insertion order keeps the file's line order when update writes the lines back.
    Map<Path, FileInfo> infos = new LinkedHashMap<>();
    // No file, as on a first build or after clear, means no saved states.
    if (!Files.exists(storagePath)) {
      return infos;
    }
    for (String line : Files.readAllLines(storagePath, UTF_8)) {
      try {
        FileInfo info = decoder.decode(line);
        // A later line for the same path replaces an earlier one.
        infos.put(info.path(), info);
      } catch (IllegalArgumentException e) {
        logger.warn("Skipping undecodable line in {}: {}", storagePath, e.getMessage());
      }
    }
    return infos;
  }

  /** Writes the given infos over the saved ones for the same paths. */
  void update(Iterable<FileInfo> updates) throws IOException {
    // Starts from the stored lines, so paths absent from the updates are kept rather than dropped.
    Map<Path, FileInfo> infos = read();
    for (FileInfo info : updates) {
      infos.put(info.path(), info);
    }
    List<String> lines = new ArrayList<>();
    for (FileInfo info : infos.values()) {
      lines.add(encoder.encode(info));
    }
    // The directory does not exist before the first write.
    Files.createDirectories(storagePath.getParent());
    Files.write(storagePath, lines, UTF_8);
  }

  void clear() throws IOException {
    Files.deleteIfExists(storagePath);
  }
}
