package unnamed;

/**
 * Told when the user accepts the privacy policy shown by PrivacyPolicyDialog.
 */
public interface PrivacyPolicyCallback {

    void onAccepted();
}
