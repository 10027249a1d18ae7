package com.github.priretia.googlejavaformatgradleplugin.format;

/** A source the formatter could not parse, with the formatter's message. */
public class FormatterException extends Exception {
  /**
   * The message is the library's own and is logged as it stands.
   */
  public FormatterException(String message) {
    super(message);
  }
}
