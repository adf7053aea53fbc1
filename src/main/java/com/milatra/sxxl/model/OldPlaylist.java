/*
 * Holds one name and source read from the legacy list. Unknown JSON fields are skipped, and
 * onCreate copies each entry into a new Playlist.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the legacy playlist.json list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class OldPlaylist {

    public String name;
    public String source;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
