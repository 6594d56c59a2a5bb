/*
 * Formats a millisecond duration as mm:ss, or h:mm:ss once it reaches an hour, writing through one
 * static Formatter into a static StringBuilder that every call shares and clears.
 */
package app.media.playback;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {

  private static StringBuilder stringBuilder = new StringBuilder();
  private static Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

  public static String formatTime(long millis) {
    // Negative durations produce a placeholder instead of numbers.
    if (millis < 0) {
      return "--:--";
    }
    // Example: 3,725,000 ms gives h 1, m 2, s 5 and the text "1:02:05"; 65,000 ms gives "01:05".
    // Hours wrap at 24 because of the day modulus.
    long s = (millis) % 60000 / 1000;
    long m = (millis) % 3600000 / 60000;
    long h = (millis) % 86400000 / 3600000;

    // Without clearing, the Formatter would append to the previous result in the shared builder.
    stringBuilder.setLength(0);
    String out = "";
    if (h > 0) {
      out = formatter.format("%d:%02d:%02d", h, m, s).toString();
    } else {
      out = formatter.format("%02d:%02d", m, s).toString();
    }

    return out;
  }
}
