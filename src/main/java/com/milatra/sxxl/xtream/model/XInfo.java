/*
 * Splits a JSON reply into its server_info and user_info objects, which Jackson binds into
 * XServerInfo and XUserDetail. Either field stays null when its key is missing, and other
 * top-level keys are ignored.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XInfo {

    @JsonProperty("server_info")
    public XServerInfo xServerInfo;
    @JsonProperty("user_info")
    public XUserDetail XUserInfo;

    public XServerInfo getXServerInfo() {
        return xServerInfo;
    }

    public XUserDetail getXUserInfo() {
        return XUserInfo;
    }

    @JsonProperty("server_info")
    public void setXServerInfo(XServerInfo xServerInfo) {
        this.xServerInfo = xServerInfo;
    }

    @JsonProperty("user_info")
    public void setXUserInfo(XUserDetail XUserInfo) {
        this.XUserInfo = XUserInfo;
    }

}
