package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

/**
 * Stands in for the Umeng community SDK's portrait upload response.
 */
public class PortraitUploadResponse extends Response {
}
