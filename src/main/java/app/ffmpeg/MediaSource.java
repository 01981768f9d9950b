package app.ffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * One part of an ffmpeg command line: the arguments before it, its own entries, the arguments after.
 */
public interface MediaSource {
    List<String> getItems();

    List<String> getSelected();

    void store(ArrayList<String> collection);
}
