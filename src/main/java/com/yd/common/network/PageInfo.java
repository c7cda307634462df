package com.yd.common.network;

/**
 * Paging data handed to APIManagerInterface.CertSetInfoList callbacks.
 */
public class PageInfo {
}
