package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Per-channel state kept inside a playlist's JSON file, matched to channels by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class ChannelData {

    /**
     * Channels are matched to this entry by name; unknown JSON fields are ignored.
     */
    public String name;
    /**
     * Stays false when the JSON has no favorite field.
     */
    public boolean favorite = false;

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setName(String name) {
        this.name = name;
    }
}
