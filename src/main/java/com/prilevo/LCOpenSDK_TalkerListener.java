/*
 * Gives callers an SDK-named type for talk callbacks and adds nothing to TalkerListener.
 */
package com.prilevo;

import com.mm.audiotalk.TalkerListener;

public abstract class LCOpenSDK_TalkerListener extends TalkerListener {
}
