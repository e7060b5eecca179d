package com.ralneza.silotv.model;

/**
 * One row of the channel drawer: a channel, or the LOGOUT row with an empty URL.
 */
public class ChannelModel {

    private String id;
    private String chName;
    private String chUrl;
    private String imageurl;

    public void setId(String id) {
        this.id = id;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getChUrl() {
        return chUrl;
    }

    public void setChUrl(String chUrl) {
        this.chUrl = chUrl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
