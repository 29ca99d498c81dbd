/* Stand-in for xUtils3's HttpMethod: the methods the app sends. */
package org.xutils.http;

public enum HttpMethod {
    GET, POST
}
