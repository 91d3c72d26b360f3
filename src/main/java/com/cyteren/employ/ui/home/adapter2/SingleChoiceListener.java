/*
 * Callback delivering one selected SingleChoseEntity.
 */
package com.cyteren.employ.ui.home.adapter2;

import com.cyteren.employ.bean.SingleChoseEntity;

public interface SingleChoiceListener {

    void onChoiceSelected(SingleChoseEntity item);
}
