/*
 * Holds four figures, leads, appointment, signing and door, each as a string with a plain getter
 * and setter.
 */
package com.yd.dscx.model;

public class SalesHomeModel {
    /**
     * Kept as text, so summing or comparing these needs parsing first; Integer.parseInt would
     * throw on an empty or non-numeric value.
     */
    private String leads;
    private String appointment;
    private String signing;
    private String door;

    public String getLeads() {
        return leads;
    }

    public void setLeads(String leads) {
        this.leads = leads;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }
}
