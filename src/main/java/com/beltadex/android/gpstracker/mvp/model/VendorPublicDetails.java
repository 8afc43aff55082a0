/*
 * Mutable set of a vendor's public contact and branding fields, each one a String with a plain
 * getter and setter that stays null until set; the format of email, website and helpline is never
 * checked.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class VendorPublicDetails {

    private String name;
    private String email;
    private String website;
    private String address;
    private String helpline;
    /**
     * logo and banner match the two image kinds named by VENDOR_IMAGE_TYPE; both are kept as
     * plain, unchecked strings.
     */
    private String logo;
    private String banner;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHelpline() {
        return helpline;
    }

    public void setHelpline(String helpline) {
        this.helpline = helpline;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
