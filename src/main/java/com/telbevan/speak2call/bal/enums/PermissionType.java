package com.telbevan.speak2call.bal.enums;

/**
 * Groups of runtime permissions. The code is used as the permission request code.
 */
public enum PermissionType {

    CallPermissions(101),
    AudioPermissions(102);

    private final int _code;

    PermissionType(int code) {
        this._code = code;
    }

    /**
     * Get the permission type with the given request code
     * @param code the request code
     * @return the matching permission type, or null when there is none
     */
    public static PermissionType get_PermissionType(int code) {
        for (PermissionType permissionType : values()) {
            if (permissionType._code == code) {
                return permissionType;
            }
        }

        return null;
    }

    public int get_code() {
        return _code;
    }
}
