package com.garletec.sharebike.bean;

/**
 * Answer to a feedback or fault report; no field is read.
 */
public class FeedBackBean {
}
