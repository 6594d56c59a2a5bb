/*
 * Decides whether a device should take a fallback path by checking the build's manufacturer, model
 * and API level, and for one manufacturer whether the device runs in television UI mode.
 * shouldUseFallback first checks the API level together with matchesKnownDevice over the static
 * knownDevices list, then falls back to a manufacturer test combined with isTelevision.
 * knownDevices is static, so every instance shares the single list that the static block fills
 * once at class load.
 */
package app.media.playback;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.LinkedList;
import java.util.List;

public class DeviceUtils {

  /**
   * Mutable and shared across instances; an entry added here changes what shouldUseFallback
   * decides for every caller.
   */
  protected static final List<DeviceEntry> knownDevices = new LinkedList<>();

  static {
    // Matches every Amazon device regardless of model
    knownDevices.add(new DeviceEntry("Amazon"));
  }

  public DeviceUtils() {
  }

  /**
   * Returns true at the first entry whose manufacturer equals Build.MANUFACTURER ignoring case,
   * and which either matches any model or has a model equal to Build.DEVICE; an empty list gives
   * false.
   */
  public boolean matchesKnownDevice(List<DeviceEntry> devices) {
    for (DeviceEntry entry : devices) {
      if (Build.MANUFACTURER.equalsIgnoreCase(entry.getManufacturer())) {
        if (entry.isMatchAnyModel()) {
          return true;
        } else if (Build.DEVICE.equalsIgnoreCase(entry.getModel())) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Example: an Amazon device on API 21 fails the first test because Amazon is in the list, then
   * passes through the API 21 check; on API 19 it is not a TV by isTelevision, so the result is
   * false. Any other manufacturer on API 16 or later returns true.
   */
  public boolean shouldUseFallback(Context context) {
    // Devices on 4.1+ that are not in the known list qualify directly
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
        && !matchesKnownDevice(knownDevices)) {
      return true;
    }

    // Amazon devices qualify only when they are a TV or run 5.0+
    return Build.MANUFACTURER.equalsIgnoreCase("Amazon")
        && (isTelevision(context) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
  }

  @SuppressLint("NewApi") public boolean isTelevision(Context context) {
    // The UiModeManager query is guarded to API 21 and later; earlier versions are always reported
    // as not a television.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      UiModeManager uiModeManager =
          (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
      // A missing service counts as not a television rather than throwing.
      return (uiModeManager != null
          && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
    }

    return false;
  }

  /**
   * @see DeviceUtils#matchesKnownDevice(List)
   */
  public static class DeviceEntry {

    private final String manufacturer;
    private final String model;

    private boolean matchAnyModel;

    /**
     * The only constructor leaves model null and sets matchAnyModel, so every entry built here
     * matches by manufacturer alone.
     */
    public DeviceEntry(String manufacturer) {
      this.manufacturer = manufacturer;
      this.model = null;
      matchAnyModel = true;
    }

    public String getManufacturer() {
      return manufacturer;
    }

    public String getModel() {
      return model;
    }

    public boolean isMatchAnyModel() {
      return this.matchAnyModel;
    }
  }
}
