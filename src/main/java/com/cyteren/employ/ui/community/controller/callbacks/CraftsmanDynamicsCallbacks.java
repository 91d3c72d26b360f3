/*
 * Nests a listener interface whose only method receives one CraftsmanDynamicsDetailbean object.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.CraftsmanDynamicsDetailbean;

public class CraftsmanDynamicsCallbacks {
    public interface CraftsmanDynamicsListener {
        void onCraftsmanDynamicsLoaded(CraftsmanDynamicsDetailbean craftsmanDynamics);
    }
}
