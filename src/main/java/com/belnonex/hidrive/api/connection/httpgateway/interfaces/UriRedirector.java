/*
 * Maps one URI string to another and returns the URI to use instead.
 */
package com.belnonex.hidrive.api.connection.httpgateway.interfaces;

public interface UriRedirector {

    String redirectUri(String uri);
}
