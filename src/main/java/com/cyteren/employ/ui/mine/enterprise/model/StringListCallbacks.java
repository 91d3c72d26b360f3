/*
 * Three callbacks, each carrying a position and a list of strings, for items added, replaced or
 * removed.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import java.util.List;

public class StringListCallbacks {
    public interface StringListListener {
        void onItemsAdded(int position, List<String> items);
        void onItemsReplaced(int position, List<String> items);
        void onItemsRemoved(int position, List<String> items);
    }
}
