package app.utils

/**
 * Another name for [utils.AppUtils].
 */
typealias AppUtils = utils.AppUtils
