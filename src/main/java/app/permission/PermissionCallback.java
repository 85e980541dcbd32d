package app.permission;

/**
 * Outcome of the Splash's runtime-permission request.
 */
public interface PermissionCallback {

    void onAllGranted();

    // Denied, but every denied permission can still be asked again.
    void onRetry();

    // Denied with no rationale left: the system will not ask again.
    void onDenied();
}
