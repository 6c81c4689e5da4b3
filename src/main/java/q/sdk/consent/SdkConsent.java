package q.sdk.consent;

/**
 * Whether the user has agreed to the privacy policy, as the third-party SDKs are told before
 * they start.
 */
public class SdkConsent {
    private static volatile boolean agreed;

    public static void setAgreed(boolean value) {
        agreed = value;
    }
}
