/*
 * Binds a small JSON object whose id, password, url and user fields are typed Object, so Jackson
 * stores whatever shape arrives (a String, number, map or list), and callers check the type before
 * casting. live is a Boolean that stays null when absent.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XUser {

    public Object id;
    public Boolean live;
    public Object password;
    public Object url;
    public Object user;

    public Object getId() {
        return id;
    }

    public Boolean getLive() {
        return live;
    }

    public Object getPassword() {
        return password;
    }

    public Object getUrl() {
        return url;
    }

    public Object getUser() {
        return user;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public void setUser(Object user) {
        this.user = user;
    }

}
