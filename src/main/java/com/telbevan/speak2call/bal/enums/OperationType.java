package com.telbevan.speak2call.bal.enums;

/**
 * Operation of the number selection screen, passed as a serializable intent extra.
 */
public enum OperationType {
    CALL,
    SMS
}
