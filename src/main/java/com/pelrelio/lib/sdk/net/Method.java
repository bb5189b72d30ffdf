/*
 * Names two HTTP verbs, POST and GET.
 */
package com.pelrelio.lib.sdk.net;

public enum  Method {
    POST,GET;
}
