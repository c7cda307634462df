package com.yd.dscx.model;

public class StudentIntegralModel {
}
