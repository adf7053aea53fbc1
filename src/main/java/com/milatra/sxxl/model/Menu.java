/*
 * Holds one menu entry as an identifier, a logo and a display name, all set by the constructor and
 * changeable through setters.
 */
package com.milatra.sxxl.model;

import androidx.annotation.Keep;

@Keep
public class Menu {
    public String identifier;
    /**
     * Boxed, so an entry may carry a null logo.
     */
    public Integer logo;
    public String name;

    public Menu(String identifier, Integer logo, String name) {
        this.identifier = identifier;
        this.logo = logo;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Integer getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLogo(Integer logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
