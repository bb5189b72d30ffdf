/*
 * String key-value request parameters for the Http helper methods.
 */
package com.pelrelio.lib.sdk.net;

import java.util.HashMap;

public class Params extends HashMap<String, String> {
}
