/*
 * Receives one async request's outcome on the worker thread: response text, or status code with
 * message.
 */
package com.ellazo.kezc.connection;

public interface KICAConnectionCallback {
    void onResponse(String response);

    void onError(int statusCode, String msg);
}
