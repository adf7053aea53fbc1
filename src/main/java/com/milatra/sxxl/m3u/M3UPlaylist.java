/*
 * Holds a parsed playlist: its channels, its name and a raw parameter string from which single
 * values can be looked up.
 */
package com.milatra.sxxl.m3u;

import androidx.annotation.Keep;

import com.milatra.sxxl.model.Channel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class M3UPlaylist {

    public List<Channel> channels = new ArrayList<>();
    public String playlistName;
    public String playlistParams;


    public List<Channel> getChannels() {
        return channels;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlaylistParams(){
        return playlistParams;
    }

    /**
     * Splits the parameters on spaces and returns the text after the first token that contains the
     * name, with every '=' removed. For 'url-tvg=a tvg-shift=2' and 'tvg-shift' it returns '2',
     * and it returns an empty string when no token matches. A null parameter string throws
     * NullPointerException.
     */
    public String getSingleParameter(String parameter){
        String []params = playlistParams.split(" ");
        for(String param : params){
            if(param.contains(parameter)){
                int start = param.indexOf(parameter);
                return param.substring(start + parameter.length()).replace("=", "");
            }
        }
        return "";
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setPlaylistParams(String playlistParams) {
        this.playlistParams = playlistParams;
    }
}
