package com.milatra.sxxl.model;

import androidx.annotation.Keep;

/**
 * A channel group shown in the group list.
 */
@Keep
public class Group {
    /**
     * The group name, compared with Channel.getGroup to filter rows.
     */
    public String group;

    public Group(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }
}
