package com.dramevan.easyRequestMaker;

/**
 * HTTP methods an EasyRequestMaker can send.
 */
public enum MyMethods {
    POST
}
