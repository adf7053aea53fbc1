/*
 * Holds the account details from a user_info object. Each of the eleven keys carries @JsonProperty
 * on both field and setter, so the JSON names are fixed by the annotations, not by the Java names.
 * Counts, dates and the trial flag are kept as Strings and auth as a boxed Integer. Nothing here
 * parses or checks them, and absent keys stay null.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XUserDetail {

    @JsonProperty("active_cons")
    public String activeCons;
    /**
     * Stays null until the key appears, while an empty JSON array gives an empty list, so callers
     * can tell "not sent" from "none allowed".
     */
    @JsonProperty("allowed_output_formats")
    public List<String> allowedOutputFormats = null;
    /**
     * Boxed, so a reply without auth reads as null rather than 0.
     */
    @JsonProperty("auth")
    public Integer auth;
    @JsonProperty("created_at")
    public String createdAt;
    /**
     * Stored as text exactly as sent; no date conversion happens in this class.
     */
    @JsonProperty("exp_date")
    public String expDate;
    @JsonProperty("is_trial")
    public String isTrial;
    @JsonProperty("max_connections")
    public String maxConnections;
    @JsonProperty("status")
    public String status;
    @JsonProperty("password")
    public String password;
    /**
     * message and status are read alongside the credentials, and this class does not interpret
     * either.
     */
    @JsonProperty("message")
    public String message;
    @JsonProperty("username")
    public String username;

    public String getActiveCons() {
        return activeCons;
    }

    public List<String> getAllowedOutputFormats() {
        return allowedOutputFormats;
    }

    public Integer getAuth() {
        return auth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    @JsonProperty("active_cons")
    public void setActiveCons(String activeCons) {
        this.activeCons = activeCons;
    }

    @JsonProperty("allowed_output_formats")
    public void setAllowedOutputFormats(List<String> allowedOutputFormats) {
        this.allowedOutputFormats = allowedOutputFormats;
    }

    @JsonProperty("auth")
    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    @JsonProperty("created_at")
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("exp_date")
    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @JsonProperty("is_trial")
    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    @JsonProperty("max_connections")
    public void setMaxConnections(String maxConnections) {
        this.maxConnections = maxConnections;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("username")
    public void setUsername(String username) {
        this.username = username;
    }

}
