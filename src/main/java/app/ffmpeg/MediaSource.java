package app.ffmpeg;

import java.util.ArrayList;
import java.util.List;

/**
 * All three members use raw List types, so element types are unchecked.
 */
public interface MediaSource {
    List getItems();

    List getSelected();

    void store(ArrayList arrayList);
}
