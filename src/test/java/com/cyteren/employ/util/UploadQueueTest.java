/*
 * Checks that UploadQueue fails a whole batch when one of its files cannot be read. The listener
 * set in setUp records each callback in the order it arrives: onStart, then either onSuccess with
 * the URL list or onFailure. The test uploads one path to a file that was never written and
 * expects the start and then the failure.
 */
package com.cyteren.employ.util;

import static org.junit.Assert.assertEquals;

import com.cyteren.employ.Host;
import com.cyteren.employ.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pictures picked for a post go to the backend's storage: one that cannot be read fails the batch. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {
    /**
     * Holds "start", "failure", or the URL list from onSuccess, in the order the listener was
     * called.
     */
    private final List<Object> events = new ArrayList<>();
    private final UploadQueue queue = new UploadQueue();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        queue.setListener(new UploadQueue.Listener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(ArrayList<String> urls) {
                events.add(urls);
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }
        });
    }

    @Test
    public void aFileThatCannotBeReadFailsTheBatch() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        // The file is never created in the cache folder, so it cannot be read.
        paths.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath());
        queue.upload(paths);
        // Two events mean the start and the outcome, so the entry at index 1 is the outcome.
        Host.until(() -> events.size() == 2);
        assertEquals("failure", events.get(1));
    }
}
