/*
 * Carries the seven sign-up values from the form to the register request as plain fields with
 * getters and setters and no logic of its own.
 */
package com.ralneza.silotv.model;

/**
 * The sign-up fields that ApiManager.userRegister posts.
 */
public class RequestRegister {

    /**
     * No setter validates; null and empty strings are kept as given, and each getter returns null
     * until its setter has run, so input checks such as Validator's happen outside this class.
     */
    private String firstname;
    private String lastname;
    private String emailId;
    private String mobileno;
    private String username;
    private String password;
    private String deviceId;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
