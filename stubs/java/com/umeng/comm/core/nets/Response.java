package com.umeng.comm.core.nets;

/**
 * Stands in for the Umeng community SDK's server response.
 */
public class Response {
}
