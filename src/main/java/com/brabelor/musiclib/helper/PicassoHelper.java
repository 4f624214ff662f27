package com.brabelor.musiclib.helper;

/**
 * Kept by the image adapters beside Picasso; it has no members.
 */
public class PicassoHelper {
}
