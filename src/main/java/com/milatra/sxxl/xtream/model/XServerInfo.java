/*
 * Holds server details read from JSON by Jackson. Ports, protocol and the current time arrive as
 * Strings and are left unparsed. timestamp_now alone is a boxed Integer, so a missing key leaves
 * null rather than 0. Unknown keys are skipped.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XServerInfo {

    @JsonProperty("https_port")
    public String httpsPort;
    public String port;
    @JsonProperty("rtmp_port")
    public String rtmpPort;
    @JsonProperty("server_protocol")
    public String serverProtocol;
    @JsonProperty("time_now")
    public String timeNow;
    /**
     * Unboxing this value without a null check throws when the reply lacked timestamp_now.
     */
    @JsonProperty("timestamp_now")
    public Integer timestampNow;
    public String timezone;
    public String url;


    public String getHttpsPort() {
        return httpsPort;
    }

    public String getPort() {
        return port;
    }

    public String getRtmpPort() {
        return rtmpPort;
    }

    public String getServerProtocol() {
        return serverProtocol;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public Integer getTimestampNow() {
        return timestampNow;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUrl() {
        return url;
    }

    @JsonProperty("https_port")
    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @JsonProperty("rtmp_port")
    public void setRtmpPort(String rtmpPort) {
        this.rtmpPort = rtmpPort;
    }

    @JsonProperty("server_protocol")
    public void setServerProtocol(String serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

    @JsonProperty("time_now")
    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    @JsonProperty("timestamp_now")
    public void setTimestampNow(Integer timestampNow) {
        this.timestampNow = timestampNow;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
