/*
 * Wraps the epg_listings array: Jackson fills the list with one XEpg per element, and the field
 * stays null rather than empty when the key is absent.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XEpgList {

    @JsonProperty("epg_listings")
    public List<XEpg> epgListings = null;

    public List<XEpg> getEpgListings() {
        return epgListings;
    }

    @JsonProperty("epg_listings")
    public void setEpgListings(List<XEpg> epgListings) {
        this.epgListings = epgListings;
    }
}
