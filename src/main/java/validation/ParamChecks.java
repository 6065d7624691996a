package validation;

/** The FileProvider authority the update APK is installed through; set when a download starts. */
public final class ParamChecks {
    public static String defaultValue;

    private ParamChecks() {
    }
}
