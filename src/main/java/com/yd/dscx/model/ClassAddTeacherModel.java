package com.yd.dscx.model;

public class ClassAddTeacherModel {
}
