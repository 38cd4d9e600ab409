/*
 * Lists the two HTTP methods, GET and POST.
 */
package com.quamelio.common.utils.net;

public enum RequestMethod {
    GET, POST
}
