package com.gp.client.license;

/**
 * the licence key a widget is created with; the library passes it on and checks nothing.
 */
public class MxLicenseKey {
}
