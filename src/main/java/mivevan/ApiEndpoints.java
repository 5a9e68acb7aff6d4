/*
 * Builds a fixed set of endpoint URL strings by appending path suffixes to one base string, which
 * is computed once when the class is initialized.
 */
package mivevan;

public final class ApiEndpoints {
    /**
     * The other constants are concatenated from this field, so it must stay declared above them:
     * Java rejects a forward reference to it by simple name in their initializers.
     */
    public static final String baseUrl = crittercism.android.d.a();
    public static final String loadAppsUrl = baseUrl + "/android_v2/handle_app_loads";
    public static final String exceptionsUrl = baseUrl + "/android_v2/handle_exceptions";
    public static final String crashesUrl = baseUrl + "/android_v2/handle_crashes";
    public static final String userMetadataUrl = baseUrl + "/android_v2/update_user_metadata";
    public static final String packageNameUrl = baseUrl + "/android_v2/update_package_name";
    public static final String ndkCrashUrl = baseUrl + "/android_v2/ndk_crash";
    public static final String springboardUrl = baseUrl + "/forum/springboard";
}
