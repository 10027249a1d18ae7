package com.github.priretia.googlejavaformatgradleplugin.format;

/** Formats Java source text. */
public interface Formatter {
  /** Returns the formatted source; throws {@link FormatterException} on a syntax error. */
  String format(String source) throws FormatterException;
}
