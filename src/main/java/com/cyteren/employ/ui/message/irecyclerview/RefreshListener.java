package com.cyteren.employ.ui.message.irecyclerview;

/** Told when the user pulls an IRecyclerView down from its top. */
public interface RefreshListener {
    void loadMoreMessages();
}
