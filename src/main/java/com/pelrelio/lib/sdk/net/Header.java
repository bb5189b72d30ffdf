/*
 * Maps request header names to values for the Http helpers.
 */
package com.pelrelio.lib.sdk.net;

import java.util.HashMap;

public class Header extends HashMap<String, String> {
}
