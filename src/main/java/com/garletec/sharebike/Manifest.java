/*
 * Holds the custom permission string used for JPush message delivery.
 */
package com.garletec.sharebike;

final public class Manifest {
  final public static class permission {
    public static final String JPUSH_MESSAGE = "com.garletec.sharebike.permission.JPUSH_MESSAGE";
  }
}
