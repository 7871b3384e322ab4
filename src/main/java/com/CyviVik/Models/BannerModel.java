/*
 * Holds one home banner from a GetBanner reply: its name, description, description alignment,
 * image URL and navigation URL. There are only getters and setters. Nothing checks or derives a
 * value, so a field left unset stays null.
 */
package com.CyviVik.Models;

/** One home banner as GetBanner sends it. */
public class BannerModel {
    private String bannerDescription;
    private String bannerName;
    private String navigateURL;
    private String bannerDescriptionAlignment;
    /**
     * Both URLs are kept as raw strings; the model neither parses nor checks them.
     */
    private String bannerImageURL;

    public String getBannerDescription() {
        return bannerDescription;
    }

    public void setBannerDescription(String bannerDescription) {
        this.bannerDescription = bannerDescription;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getNavigateURL() {
        return navigateURL;
    }

    public void setNavigateURL(String navigateURL) {
        this.navigateURL = navigateURL;
    }

    public String getBannerDescriptionAlignment() {
        return bannerDescriptionAlignment;
    }

    public void setBannerDescriptionAlignment(String bannerDescriptionAlignment) {
        this.bannerDescriptionAlignment = bannerDescriptionAlignment;
    }

    public String getBannerImageURL() {
        return bannerImageURL;
    }

    public void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }
}
