package permissions

/**
 * The permission helper MainActivity holds: [app.permission.PermissionRequester].
 */
typealias PermissionHelper = app.permission.PermissionRequester
