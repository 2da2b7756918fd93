package app.device;

// Provides a language and a time zone id.
public interface DeviceInfo {
    String getTimeZoneId();

    String getLanguage();
}
