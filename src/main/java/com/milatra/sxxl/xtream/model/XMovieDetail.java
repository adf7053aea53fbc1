/*
 * Carries the movie fields read from a detail response. JSON properties without a matching field
 * are ignored, and every value stays a String, including duration and rating.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XMovieDetail {

    public String name;
    public String plot;
    public String genre;
    public String duration;
    public String rating;

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }
}
