// Stand-in for the Google Mobile Ads SDK's InitializationStatus.
package q6;

public class InitializationStatus {
}
