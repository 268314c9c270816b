package com.garletec.sharebike.bean;

/**
 * Answer to a WeChat order query; no field is read.
 */
public class GetWxOrderQueryBean {
}
