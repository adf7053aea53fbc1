/*
 * Receives one programme-guide entry from JSON through Jackson. Four snake_case keys reach the
 * fields marked with @JsonProperty, the rest match by name, and keys with no matching property are
 * skipped instead of failing. @Keep stops code shrinking from removing the members Jackson finds
 * by reflection. Every value, the times included, is kept as a String, and nothing here parses it.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XEpg {

    @JsonProperty("channel_id")
    public String channelId;
    public String description;
    public String end;
    @JsonProperty("epg_id")
    public String epgId;
    public String id;
    public String lang;
    public String start;
    /**
     * start and startTimestamp, like end and stopTimestamp, arrive as separate keys and are stored
     * side by side; neither is derived from the other.
     */
    @JsonProperty("start_timestamp")
    public String startTimestamp;
    @JsonProperty("stop_timestamp")
    public String stopTimestamp;
    public String title;


    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd() {
        return end;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getStart() {
        return start;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public String getTitle() {
        return title;
    }

    @JsonProperty("channel_id")
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    @JsonProperty("epg_id")
    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @JsonProperty("start_timestamp")
    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @JsonProperty("stop_timestamp")
    public void setStopTimestamp(String stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
