/*
 * Checks that a header parameter reads as the text after its name and "=", that "url" matches the
 * longer name "x-tvg-url", and that a missing name gives "".
 */
package com.milatra.sxxl.m3u;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class M3UPlaylistTest {

    @Test
    public void singleParameterIsTheValueAfterTheNameOrEmpty() {
        M3UPlaylist playlist = new M3UPlaylist();
        playlist.setPlaylistParams("x-tvg-url=epg.xml tvg-shift=2");
        assertEquals("2", playlist.getSingleParameter("tvg-shift"));
        assertEquals("epg.xml", playlist.getSingleParameter("url"));
        assertEquals("", playlist.getSingleParameter("catchup"));
    }
}
