/*
 * Tests the stores handed out by the generated persistence component on a ProjectBuilder project
 * in a temporary folder, the decoder's rejection of malformed lines and the store's skipping of
 * them, FileInfo matching, and the memoizing providers and null checks of the injection runtime.
 */
package com.github.priretia.googlejavaformatgradleplugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.priretia.googlejavaformat.dagger.internal.DoubleCheck;
import com.github.priretia.googlejavaformat.dagger.internal.SingleCheck;
import com.github.priretia.googlejavaformatgradleplugin.format.FormatterOption;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.inject.Provider;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistenceTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private Project project;
  private Path projectDir;

  @Before
  public void createProject() throws Exception {
    project = ProjectBuilder.builder().withProjectDir(folder.newFolder("project")).build();
    projectDir = project.getProjectDir().toPath();
  }

  private PersistenceComponent component() {
    return DaggerPersistenceComponent.builder()
        .persistenceModule(new PersistenceModule(project))
        .build();
  }

  @Test
  public void componentHandsOutStoresThatRoundTrip() throws Exception {
    Path source = projectDir.resolve("src/A.java");
    // A fresh component for each call shows the state passes through files on disk, not through a
    // shared object.
    component().fileInfoStore().update(ImmutableList.of(
        new FileInfo(source, 1000L, 42L, FileState.UNFORMATTED)));
    FileInfo read = component().fileInfoStore().read().get(source);
    // matches ignores state, so the saved state is asserted on its own.
    assertTrue(read.matches(new FileInfo(source, 1000L, 42L, FileState.UNKNOWN)));
    assertEquals(FileState.UNFORMATTED, read.state());
    String saved;
    // Reads every file under the plugin's output directory, whatever its version subdirectory is
    // named.
    try (Stream<Path> files = Files.walk(projectDir.resolve("build/google-java-format"))) {
      saved = files.filter(Files::isRegularFile).map(this::content).collect(Collectors.joining());
    }
    assertTrue(saved, saved.contains(",src/A.java"));
    // The path is stored relative to the project directory, so the absolute directory never
    // appears in the file.
    assertFalse(saved, saved.contains(projectDir.toString()));

    // Before any write the settings file does not exist, so the version reads back null.
    assertNull(component().optionsStore().read().version());
    FormatterOptions options = FormatterOptions.create("1.6", Arrays.asList(FormatterOption.AOSP));
    component().optionsStore().write(options);
    assertEquals(options, component().optionsStore().read());

    try {
      // Building without the required module fails with an IllegalStateException that names the
      // module class.
      DaggerPersistenceComponent.builder().build();
      fail();
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage().contains("PersistenceModule"));
    }
  }

  private String content(Path file) {
    try {
      return new String(Files.readAllBytes(file), UTF_8);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void malformedLinesAreRejectedByTheDecoderAndSkippedByTheStore() throws Exception {
    FileInfoDecoder decoder = new FileInfoDecoder(projectDir);
    // "garbage" has too few fields, x is not a number and DONE is not a FileState.
    for (String line : Arrays.asList("garbage", "FORMATTED,x,1,A.java", "DONE,1,1,A.java")) {
      try {
        decoder.decode(line);
        fail(line);
      } catch (IllegalArgumentException expected) {
      }
    }
    Path storage = folder.newFile("states.txt").toPath();
    Files.write(storage, Arrays.asList("garbage", "FORMATTED,1,2,A.java"), UTF_8);
    // The encoder is null because read only decodes.
    Map<Path, FileInfo> infos =
        new FileInfoStore(project.getLogger(), storage, null, decoder).read();
    // Only the valid line survives; the garbage line is logged and skipped.
    assertEquals(ImmutableSet.of(projectDir.resolve("A.java")), infos.keySet());
  }

  @Test
  public void savedStateIsTrustedOnlyWhileSizeAndTimeBothMatch() {
    Path file = projectDir.resolve("A.java");
    FileInfo saved = new FileInfo(file, 1000L, 42L, FileState.FORMATTED);
    assertTrue(saved.matches(new FileInfo(file, 1000L, 42L, FileState.UNKNOWN)));
    // A change of one millisecond or one byte is enough to distrust the saved state.
    assertFalse(saved.matches(new FileInfo(file, 1001L, 42L, FileState.UNKNOWN)));
    assertFalse(saved.matches(new FileInfo(file, 1000L, 43L, FileState.UNKNOWN)));
  }

  @Test
  public void injectionRuntimeMemoizesOnceAndRejectsNullProvides() {
    AtomicInteger calls = new AtomicInteger();
    // The counter records delegate calls: two gets that both return 1, with one call in all, show
    // the result is memoized.
    Provider<Integer> single = SingleCheck.provider(calls::incrementAndGet);
    assertEquals(1, (int) single.get());
    assertEquals(1, (int) single.get());
    assertEquals(1, calls.get());
    // Wrapping a provider that is already of this kind returns the same object.
    assertSame(single, SingleCheck.provider(single));
    Provider<Integer> locking = DoubleCheck.provider(calls::incrementAndGet);
    // SingleCheck.provider also returns a DoubleCheck as it is instead of wrapping it.
    assertSame(locking, SingleCheck.provider(locking));

    // Overriding provideBasePath to return null drives the null check in the generated factory,
    // whose message the test expects exactly.
    PersistenceModule nullModule = new PersistenceModule(project) {
      @Override
      Path provideBasePath() {
        return null;
      }
    };
    try {
      PersistenceModule_ProvideBasePathFactory.create(nullModule).get();
      fail();
    } catch (NullPointerException e) {
      assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
    }
  }
}
