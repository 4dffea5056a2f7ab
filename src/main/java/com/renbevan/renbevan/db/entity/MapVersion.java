/*
 * ORMLite entity whose only readable value is the mapVersion string column; id is generated by the
 * database on insert and has no accessor here.
 */
package com.renbevan.renbevan.db.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * @brief mapversion entity class for ORMLite
 */
public class MapVersion implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String mapVersion;

    public String getMapVersion() {
        return mapVersion;
    }

    public void setMapVersion(String mapVersion) {
        this.mapVersion = mapVersion;
    }
}
