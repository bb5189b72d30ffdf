/*
 * Package-private listener: success() takes nothing, and failed() receives an array of permission
 * strings.
 */
package com.pelrelio.lib.sdk.runtimePermission;

interface OnPermissonReturnListener {
    void success();

    void failed(String[] permissions);
}
