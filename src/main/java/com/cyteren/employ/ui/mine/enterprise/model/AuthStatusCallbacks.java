/*
 * Declares a single callback that delivers an AuthStatusBean to its listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.AuthStatusBean;

public class AuthStatusCallbacks {
    public interface AuthStatusListener {
        void onAuthStatus(AuthStatusBean bean);
    }
}
