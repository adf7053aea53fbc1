/*
 * Takes only the info object from a JSON reply and binds it to XMovieDetail; every other key is
 * ignored, and the field stays null when info is absent.
 */
package com.milatra.sxxl.xtream.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class XMovie {

    @JsonProperty("info")
    public XMovieDetail XMovieDetail;

    public XMovieDetail getXMovieDetail() {
        return XMovieDetail;
    }

    @JsonProperty("info")
    public void setXMovieDetail(XMovieDetail XMovieDetail) {
        this.XMovieDetail = XMovieDetail;
    }
}
