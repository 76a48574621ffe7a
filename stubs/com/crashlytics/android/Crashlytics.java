/*
 * Stand-in for the Crashlytics kit that Fabric starts (see Fabric.java); it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
