package thermometer.detector.fingerprint.test.scanner.pressure.meter.checker.prank;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
