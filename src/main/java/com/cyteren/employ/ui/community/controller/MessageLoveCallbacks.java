/*
 * Nests a listener whose only method receives a List of MessageLoveBean items.
 */
package com.cyteren.employ.ui.community.controller;

import com.cyteren.employ.bean.MessageLoveBean;

import java.util.List;

public class MessageLoveCallbacks {
    public interface MessageLoveListener {
        void onMessagesLoaded(List<MessageLoveBean> loves);
    }
}
