package app.permissions

/**
 * Another name for [app.permission.PermissionRequester].
 */
typealias PermissionHelper = app.permission.PermissionRequester
