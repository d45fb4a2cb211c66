/*
 * Single-method interface for passing one int result back to a caller.
 */
package com.eldarex.gapnhauvn.callback;

public interface IntCallback {
    public void onResult(int result);
}
