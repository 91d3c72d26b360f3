/*
 * Event that carries the total unread count that `ConversationManager` summed over all
 * conversations.
 */
package com.cyteren.employ.ui.message.model;

public class UnreadCountHolder {
    private int count;

    public UnreadCountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
