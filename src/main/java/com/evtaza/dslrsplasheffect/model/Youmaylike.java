package com.evtaza.dslrsplasheffect.model;

import java.io.Serializable;

/**
 * A promoted app and the link that opens it in the store.
 */
public class Youmaylike implements Serializable {

    private final String name;
    private final String link;

    public Youmaylike(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
