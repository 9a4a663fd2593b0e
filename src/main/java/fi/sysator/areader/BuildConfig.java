package fi.sysator.areader;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
