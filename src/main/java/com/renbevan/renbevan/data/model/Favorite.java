package com.renbevan.renbevan.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 즐겨찾기 테이블: OrmDatabaseHelper creates and drops it; nothing reads or writes its rows.
 */
public class Favorite implements Serializable {

    /**
     * 아이디
     */
    @DatabaseField(generatedId = true)
    private int id;
}
