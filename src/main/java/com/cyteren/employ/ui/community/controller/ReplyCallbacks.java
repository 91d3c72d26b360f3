/*
 * Declares a single callback that hands a ReplyModel to its implementer.
 */
package com.cyteren.employ.ui.community.controller;

import com.cyteren.employ.bean.ReplyModel;

public interface ReplyCallbacks {
    void onReplySent(ReplyModel model);
}
