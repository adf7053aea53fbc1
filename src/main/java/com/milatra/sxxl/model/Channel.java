/*
 * Plain data holder for one channel, filled by Jackson from JSON with unknown keys ignored. @Keep
 * stops code shrinking from changing its names, which reflection needs. Each getter and setter
 * reads or writes one public field with no checks.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class Channel {

    public String name;
    public String group;
    public String identifier;
    public String source;
    public String image;

    /**
     * Boxed so a missing number or pin stays null rather than 0; callers that unbox them must
     * handle null.
     */
    public Integer number;
    public Integer pin;

    /**
     * These flags start false, so a JSON object that omits them leaves them false.
     */
    public boolean hidden = false;
    public boolean favorite = false;
    public boolean live = false;

    /**
     * Null until a position is set, and getLastPosition returns that null as is.
     */
    public Long lastPosition;

    public String getGroup() {
        return group;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImage() {
        return image;
    }

    public Long getLastPosition() {
        return lastPosition;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getPin() {
        return pin;
    }

    public String getSource() {
        return source;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLive() {
        return live;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastPosition(Long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPin(Integer pin) {
        this.pin = pin;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
