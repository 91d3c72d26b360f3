package com.cyteren.employ.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cyteren.employ.Host;
import com.cyteren.employ.server.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pictures picked for a post go to the backend's storage, and their URLs come back in the order picked. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {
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

    private String file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file.getPath();
    }

    @Test
    public void filesAreStoredAndServedBackInOrder() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("first.jpg", "first picture"));
        paths.add(file("second.jpg", "second picture"));
        queue.upload(paths);
        Host.until(() -> events.size() == 2);

        assertEquals("start", events.get(0));
        List<?> urls = (List<?>) events.get(1);
        assertEquals(2, urls.size());
        try (InputStream first = new URL((String) urls.get(0)).openStream();
             InputStream second = new URL((String) urls.get(1)).openStream()) {
            assertArrayEquals("first picture".getBytes(), first.readAllBytes());
            assertArrayEquals("second picture".getBytes(), second.readAllBytes());
        }
    }

    @Test
    public void aFileThatCannotBeReadFailsTheBatch() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath());
        queue.upload(paths);
        Host.until(() -> events.size() == 2);
        assertEquals("failure", events.get(1));
    }
}
