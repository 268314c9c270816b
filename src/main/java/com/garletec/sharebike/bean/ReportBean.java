package com.garletec.sharebike.bean;

/**
 * Answer to a parking report; no field is read.
 */
public class ReportBean {
}
