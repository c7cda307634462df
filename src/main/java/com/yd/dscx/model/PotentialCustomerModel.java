package com.yd.dscx.model;

public class PotentialCustomerModel {
}
