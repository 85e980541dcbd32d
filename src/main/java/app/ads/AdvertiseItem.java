/*
 * A plain holder for one house ad. Every field is set through its setter and read back unchanged.
 * CustomInterstitialDialog turns the fields into its views.
 */
package app.ads;

/**
 * One house ad of the "Advertise_List" settings entry.
 */
public class AdvertiseItem {
    private int adId;
    /**
     * All fields except the id are text, including rating and download counts, so any number must
     * be parsed by whoever reads them.
     */
    private String appName, appPackageName, appLogo, appBanner, shortDescription, rating, download, adFormat, buttonName;

    public int getAdId() { return adId; }
    public void setAdId(int adId) { this.adId = adId; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    /**
     * This may hold either a web link or a bare package name; the dialog tells them apart when the
     * install button is tapped.
     */
    public String getAppPackageName() { return appPackageName; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public String getAppLogo() { return appLogo; }
    public void setAppLogo(String appLogo) { this.appLogo = appLogo; }
    public String getAppBanner() { return appBanner; }
    public void setAppBanner(String appBanner) { this.appBanner = appBanner; }
    public String getShortDescription() { return shortDescription; }
    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }
    /**
     * The dialog passes this string to Float.parseFloat, so it must hold number text such as
     * "4.5".
     */
    public String getRating() { return rating; }
    public void setRating(String rating) { this.rating = rating; }
    public String getDownload() { return download; }
    public void setDownload(String download) { this.download = download; }
    public String getAdFormat() { return adFormat; }
    public void setAdFormat(String adFormat) { this.adFormat = adFormat; }
    public String getButtonName() { return buttonName; }
    public void setButtonName(String buttonName) { this.buttonName = buttonName; }
}
