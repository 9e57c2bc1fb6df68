package com.evtaza.dslrsplasheffect;

public class NewGlobalConstants {
    // The editor's folder on external storage (res/xml/provider_paths.xml).
    public static final String Edit_Folder_name = "Edits";
}
