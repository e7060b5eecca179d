/*
 * Value holder for a reverse-geocoded place: the constructor fixes state, district, city and
 * pincode, which are then only readable, while the lat and lan strings are set separately through
 * setters.
 */
package com.ralneza.silotv.Helper;

public class AddressData {


    private String mState;
    private String mDistrict;
    private String mCity;
    private String mPincode;
    /**
     * Not set by the constructor, so these stay null until setLat or setLan is called.
     */
    private String lat;
    private String lan;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public AddressData(String mState, String mDistrict, String mCity, String mPincode) {
        this.mState = mState;
        this.mDistrict = mDistrict;
        this.mCity = mCity;
        this.mPincode = mPincode;
    }

    public String getState() {
        return mState;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getCity() {
        return mCity;
    }

    public String getPincode() {
        return mPincode;
    }

}
