package com.yd.dscx.model;

import java.io.Serializable;

public class PrincipalListModel implements Serializable {
}
