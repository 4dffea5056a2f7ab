/*
 * Lists the two card kinds SettingCardNumberFragment edits; each constant's name doubles as its
 * title.
 */
package com.renbevan.renbevan.view.setting;

public enum CardType {
    보훈번호, 가족愛카드;
}
