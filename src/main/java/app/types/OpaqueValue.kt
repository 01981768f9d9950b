package app.types

/** A value AppHelpers.checkNullable only tests for null; it carries no members. */
interface OpaqueValue
