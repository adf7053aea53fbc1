/*
 * Describes one playlist for Jackson, which ignores unknown keys. It holds the playlist's
 * identity, source, an active flag, saved positions and a list of channel data. Fields are public,
 * and their getters and setters store values without checks.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class Playlist {

    /**
     * Null until an id is assigned.
     */
    public Long id;
    public String name;
    public String source;
    /**
     * Counters and saved positions start at 0, but the setters accept null because the fields are
     * boxed.
     */
    public Integer channelCount = 0;
    public Integer lastChannelIndex = 0;
    public Integer lastGroupIndex = 0;
    /**
     * Primitive, so a playlist is inactive unless set otherwise.
     */
    public boolean active;
    /**
     * Starts empty rather than null. setChannelDataList replaces the reference with the given
     * list, and nothing here ties channelCount to the list's size.
     */
    public List<ChannelData> channelDataList = new ArrayList<>();

    public Integer getChannelCount() {
        return channelCount;
    }

    public List<ChannelData> getChannelDataList() {
        return channelDataList;
    }

    public Long getId() {
        return id;
    }

    public Integer getLastChannelIndex(){
        return lastChannelIndex;
    }

    public Integer getLastGroupIndex(){
        return lastGroupIndex;
    }
    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChannelCount(Integer channelCount) {
        this.channelCount = channelCount;
    }

    public void setChannelDataList(List<ChannelData> channelDataList) {
        this.channelDataList = channelDataList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastChannelIndex(Integer position){
        this.lastChannelIndex = position;
    }

    public void setLastGroupIndex(Integer position){
        this.lastGroupIndex = position;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
