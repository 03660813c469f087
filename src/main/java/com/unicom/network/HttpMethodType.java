/*
 * HTTP verbs a caller can choose when sending a gateway request.
 */
package com.unicom.network;

public enum HttpMethodType {
    GET, POST, PUT, DELETE,
}
