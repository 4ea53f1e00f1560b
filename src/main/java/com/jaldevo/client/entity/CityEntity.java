package com.jaldevo.client.entity;

/**
 * A raffle city: the server's key and the name shown.
 */
public class CityEntity {
    private String id;
    private String name;

    public CityEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
