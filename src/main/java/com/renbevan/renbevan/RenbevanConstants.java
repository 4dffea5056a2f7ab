/*
 * Declares a final class with no members, so it holds no shared values.
 */
package com.renbevan.renbevan;

public final class RenbevanConstants {
}
