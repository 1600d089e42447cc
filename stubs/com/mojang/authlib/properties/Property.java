// Stand-in.
package com.mojang.authlib.properties;

/**
 * Holds no name, value or signature, unlike authlib's Property.
 */
public class Property {
}
