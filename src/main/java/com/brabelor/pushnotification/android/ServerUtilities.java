package com.brabelor.pushnotification.android;

/**
 * Kept as a field of the splash screen; it has no members.
 */
public class ServerUtilities {
}
