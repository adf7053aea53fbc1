/*
 * Carries values read from JSON by Jackson: a changelog, a user agent string, and a version name
 * and code. Unknown keys are ignored, and each field has a plain getter and setter.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class Settings {

    public String changelog;
    public String userAgent;
    public String versionName;
    /**
     * Boxed, so it stays null when the JSON has no version code; compare it only after a null
     * check.
     */
    public Integer versionCode;


    public String getChangelog() {
        return changelog;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
