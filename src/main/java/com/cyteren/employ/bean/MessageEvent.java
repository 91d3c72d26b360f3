/*
 * Pairs an integer id, such as a MessageCode value, with any body object.
 */
package com.cyteren.employ.bean;

public class MessageEvent {
    public int id;
    public Object body;

    public MessageEvent(int id, Object body) {
        this.id = id;
        this.body = body;
    }
}
