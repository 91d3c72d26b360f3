/*
 * Declares a listener; DeleteRequest passes it 0 on success and -1 otherwise.
 */
package com.cyteren.employ.ui.home.callback;

/**
 * @className: DeleteCallback
 */
public class DeleteCallback {

    public interface Listener {
        void onResult(int result);
    }
}
