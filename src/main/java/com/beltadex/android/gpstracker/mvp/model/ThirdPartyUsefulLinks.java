/*
 * Holds two matching groups of title, message and link strings, one with the dl prefix and one
 * with the rc prefix, each field with a plain getter and setter.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class ThirdPartyUsefulLinks {

    /**
     * All six strings are null until set, and nothing here makes one field depend on another.
     */
    private String dlValidationTitle;
    private String dlValidationMessage;
    /**
     * The link is kept as a plain string; nothing here parses or opens it.
     */
    private String dlValidationLink;
    /**
     * The rc group mirrors the dl group field for field, so a change to one group's shape likely
     * needs the same change in the other.
     */
    private String rcValidationTitle;
    private String rcValidationMessage;
    private String rcValidationLink;

    public String getDlValidationTitle() {
        return dlValidationTitle;
    }

    public void setDlValidationTitle(String dlValidationTitle) {
        this.dlValidationTitle = dlValidationTitle;
    }

    public String getDlValidationMessage() {
        return dlValidationMessage;
    }

    public void setDlValidationMessage(String dlValidationMessage) {
        this.dlValidationMessage = dlValidationMessage;
    }

    public String getDlValidationLink() {
        return dlValidationLink;
    }

    public void setDlValidationLink(String dlValidationLink) {
        this.dlValidationLink = dlValidationLink;
    }

    public String getRcValidationTitle() {
        return rcValidationTitle;
    }

    public void setRcValidationTitle(String rcValidationTitle) {
        this.rcValidationTitle = rcValidationTitle;
    }

    public String getRcValidationMessage() {
        return rcValidationMessage;
    }

    public void setRcValidationMessage(String rcValidationMessage) {
        this.rcValidationMessage = rcValidationMessage;
    }

    public String getRcValidationLink() {
        return rcValidationLink;
    }

    public void setRcValidationLink(String rcValidationLink) {
        this.rcValidationLink = rcValidationLink;
    }
}
