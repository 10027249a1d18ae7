/*
 * Builds a temporary Gradle project whose build script loads the plugin from the class path listed
 * in plugin-under-test-metadata.properties and resolves google-java-format from Maven Central.
 * Each test writes sources, may append settings to build.gradle, runs the gradle command and
 * asserts on its exit status, its output, and file contents or times.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.io.ByteStreams;
import com.google.common.io.Resources;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plugin under test through the {@code gradle} command on a temporary project. */
public class FunctionalTest {
  /**
   * A one-line method body with a four-space indent, which the Google style turns into GOOD and
   * the AOSP style into AOSP.
   */
  private static final String BAD = "class A {\n    void f() { int x = 1; }\n}\n";
  private static final String GOOD = "class A {\n  void f() {\n    int x = 1;\n  }\n}\n";
  private static final String AOSP = "class A {\n    void f() {\n        int x = 1;\n    }\n}\n";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private Path dir;
  private String output;

  @Before
  public void createProject() throws Exception {
    dir = folder.getRoot().toPath();
    Properties metadata = new Properties();
    try (InputStream in =
        Resources.getResource("plugin-under-test-metadata.properties").openStream()) {
      metadata.load(in);
    }
    StringBuilder classpath = new StringBuilder();
    for (String entry : metadata.getProperty("implementation-classpath").split(File.pathSeparator)) {
      // Builds a Groovy list of quoted entries, such as 'a.jar', 'b.jar', for the files(...) call
      // in the build script.
      classpath.append(classpath.length() == 0 ? "'" : ", '").append(entry).append("'");
    }
    write("settings.gradle", "");
    write("build.gradle", "buildscript { dependencies { classpath files(" + classpath + ") } }\n"
        + "apply plugin: 'com.github.priretia.google-java-format'\n"
        + "repositories { mavenCentral() }\n");
  }

  private Path write(String name, String content) throws Exception {
    Path file = dir.resolve(name);
    Files.createDirectories(file.getParent());
    return Files.write(file, content.getBytes(UTF_8));
  }

  private void append(String buildScript) throws Exception {
    // Each call adds at the end of the script, so a later googleJavaFormat block overrides a value
    // set by an earlier one.
    write("build.gradle", read("build.gradle") + buildScript + "\n");
  }

  private String read(String name) throws Exception {
    return new String(Files.readAllBytes(dir.resolve(name)), UTF_8);
  }

  /** Runs gradle with the arguments and returns whether the build passed. */
  private boolean gradle(String... arguments) throws Exception {
    List<String> command = new ArrayList<>(Arrays.asList("gradle", "--stacktrace"));
    command.addAll(Arrays.asList(arguments));
    // Merging the error stream into the output lets one read drain the process before waitFor, and
    // the whole text becomes the assertion message.
    Process process =
        new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
    output = new String(ByteStreams.toByteArray(process.getInputStream()), UTF_8);
    return process.waitFor() == 0;
  }

  @Test
  public void formatRewritesBadFilesAndLeavesFormattedOnes() throws Exception {
    write("src/main/java/A.java", BAD);
    // A fixed old timestamp on B shows below that an already formatted file is not written again.
    FileTime time = FileTime.fromMillis(1_000_000_000_000L);
    Files.setLastModifiedTime(write("src/main/java/B.java", GOOD), time);
    // C lies under the build directory, which the default source excludes, so it must stay
    // unformatted.
    write("build/generated/C.java", BAD);
    assertTrue(output, gradle("googleJavaFormat"));
    assertEquals(GOOD, read("src/main/java/A.java"));
    assertEquals(time, Files.getLastModifiedTime(dir.resolve("src/main/java/B.java")));
    assertEquals(BAD, read("build/generated/C.java"));
  }

  @Test
  public void checkVerifiesWithoutChangesAndPassesOnceFormatted() throws Exception {
    append("apply plugin: 'java'");
    write("src/main/java/A.java", BAD);
    // check runs verification through the dependency the plugin adds, and verification must leave
    // the file untouched.
    assertTrue(output, !gradle("check") && output.contains("A.java: UNFORMATTED"));
    assertEquals(BAD, read("src/main/java/A.java"));
    write("src/main/java/A.java", GOOD);
    assertTrue(output, gradle("verifyGoogleJavaFormat"));
  }

  @Test
  public void toolVersionAndAospOptionGiveTheAospStyle() throws Exception {
    // toolVersion picks the library version that is resolved, and options 'AOSP' selects the
    // four-space style.
    append("googleJavaFormat { toolVersion = '1.6'; options 'AOSP' }");
    write("A.java", BAD);
    assertTrue(output, gradle("googleJavaFormat"));
    assertEquals(AOSP, read("A.java"));
    // The version asked for is the one resolved: one that does not exist fails the build.
    append("googleJavaFormat { toolVersion = '0.0-missing' }");
    write("A.java", BAD);
    // Resolution fails, and its error names the coordinate ending in format:0.0-missing.
    assertTrue(output, !gradle("googleJavaFormat") && output.contains("format:0.0-missing"));
  }

  @Test
  public void ownTaskFormatsItsOwnSourceOnly() throws Exception {
    // A task given its own source keeps it, because TaskConfigurator fills in sources only for a
    // task that has none.
    append("task formatSome(type: GoogleJavaFormat) { source 'src/some' }");
    write("src/some/A.java", BAD);
    write("src/other/A.java", BAD);
    assertTrue(output, gradle("formatSome"));
    assertEquals(GOOD, read("src/some/A.java"));
    assertEquals(BAD, read("src/other/A.java"));
  }

  @Test
  public void syntaxErrorIsNamedAndTheRestIsStillFormatted() throws Exception {
    write("Broken.java", "class Broken { void f( }\n");
    write("A.java", BAD);
    assertTrue(output, !gradle("googleJavaFormat"));
    // The log line is the path, a colon and the formatter's message, which the test expects to
    // begin with 1:.
    assertTrue(output, output.contains("Broken.java: 1:"));
    // The syntax error in Broken.java does not stop A.java from being formatted.
    assertEquals(GOOD, read("A.java"));
  }

  @Test
  public void unknownOptionFailsNamingIt() throws Exception {
    append("googleJavaFormat { options 'NO_SUCH_OPTION' }");
    // Even the tasks task fails, because the unknown name throws while the build script is
    // evaluated.
    assertTrue(output, !gradle("tasks") && output.contains("'NO_SUCH_OPTION'"));
  }

  @Test
  public void savedStateStandsUntilTheOptionsChange() throws Exception {
    Path file = write("A.java", GOOD);
    assertTrue(output, gradle("verifyGoogleJavaFormat"));
    FileTime time = Files.getLastModifiedTime(file);
    // Moves two spaces from the indent to after the parentheses, giving different text of the same
    // length.
    String sameSize = GOOD.replace("  void f() {\n", "void f()   {\n");
    assertEquals(GOOD.length(), sameSize.length());
    // Restoring the old time makes size and time match the saved FORMATTED entry, so verification
    // trusts it and passes without reading the unformatted text.
    Files.setLastModifiedTime(write("A.java", sameSize), time);
    assertTrue(output, gradle("verifyGoogleJavaFormat"));
    // A changed toolVersion makes the saved options differ, which drops the saved states and
    // forces a real check.
    append("googleJavaFormat { toolVersion = '1.6' }");
    assertTrue(output, !gradle("verifyGoogleJavaFormat") && output.contains("A.java: UNFORMATTED"));
  }
}
