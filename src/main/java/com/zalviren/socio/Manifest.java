/*
 * Custom permission name strings, each prefixed with the application id, kept as constants.
 */
package com.zalviren.socio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "events.socio.napsa_conference_2018.permission.C2D_MESSAGE";
    public static final String LAYER_PUSH = "events.socio.napsa_conference_2018.permission.LAYER_PUSH";
  }
}
