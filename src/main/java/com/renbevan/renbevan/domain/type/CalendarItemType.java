package com.renbevan.renbevan.domain.type;

/**
 * Kind of a calendar item; no item sets one yet.
 */
public enum CalendarItemType {
}
