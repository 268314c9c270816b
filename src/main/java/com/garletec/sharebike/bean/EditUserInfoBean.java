package com.garletec.sharebike.bean;

/**
 * Answer to a profile edit; no field is read.
 */
public class EditUserInfoBean {
}
