/*
 * Declares an empty class with no fields or methods.
 */
package com.telbevan.speak2call.dal;

public class languagesAdapter {
}
