/*
 * Maps a device record between JSON and Java through Jackson, using the key named in each
 * @JsonProperty and ignoring keys it does not know. Every field has a plain getter and an
 * annotated setter that stores the value unchanged. @Keep stops code shrinking from renaming
 * members that Jackson reaches by reflection.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class Device {

    /**
     * A primitive int, so an id absent from the JSON reads as 0.
     */
    @JsonProperty("id")
    public int id;

    @JsonProperty("macAddress")
    public String macAddress;

    @JsonProperty("deviceId")
    public String deviceId;

    @JsonProperty("source")
    public String source;

    @JsonProperty("ip")
    public String ip;

    @JsonProperty("lastLogin")
    public String lastLogin;

    /**
     * Defaults apply when a key is missing: active starts true, while premium and newList start
     * false.
     */
    @JsonProperty("active")
    public boolean active = true;

    @JsonProperty("premium")
    public boolean premium = false;

    @JsonProperty("newList")
    public boolean newList = false;

    public String getDeviceId() {
        return deviceId;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSource() {
        return source;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isNewList() {
        return newList;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * The field and the setter name the same key, so Jackson treats them as one property and
     * writes through the setter when reading JSON.
     */
    @JsonProperty("active")
    public void setActive(boolean active) {
        this.active = active;
    }

    @JsonProperty("deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("ip")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JsonProperty("lastLogin")
    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    @JsonProperty("macAddress")
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @JsonProperty("newList")
    public void setNewList(boolean newList) {
        this.newList = newList;
    }

    @JsonProperty("premium")
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }
}
