/*
 * Generic reply wrapper: a numeric code, a typed data payload and a msg string.
 */
package com.cyteren.employ.bean;

public class BaseResult<T> {
    public int code;
    public T data;
    public String msg;
}
