package net.lorralin;

import androidx.lifecycle.j1_2;

public interface SettingsHolder {
    /**
     * Interface fields are implicitly static and final, so all users share this one instance.
     */
    j1_2 DEFAULT = new j1_2();
}
