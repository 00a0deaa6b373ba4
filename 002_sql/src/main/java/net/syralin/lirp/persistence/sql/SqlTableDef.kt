package net.syralin.lirp.persistence.sql

import net.syralin.lirp.persistence.LirpTableDef
import org.jetbrains.exposed.v1.core.Column
import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.Table

/**
 * Marshalling [LirpTableDef] for SQL-backed repositories built on the Exposed DSL
 * (`Table`, `ResultRow`).
 *
 * The default no-op [bumpVersion] can be overridden by entities that carry a
 * client-managed version column.
 *
 * Parameter values produced by [toParams] are [Any?] because the [Table] is passed at
 * runtime; concrete implementations can cast locally.
 *
 * @param E The managed entity type.
 */
interface SqlTableDef<E> : LirpTableDef<E> {

    /**
     * Reconstruct an entity from a row read out of [table].
     */
    fun fromRow(row: ResultRow, table: Table): E

    /**
     * Build the parameter map for a statement on [table] for [entity].
     */
    fun toParams(entity: E, table: Table): Map<Column<*>, Any?>

    /**
     * Apply the column values from [row] onto an already-constructed [entity].
     */
    fun applyRow(entity: E, row: ResultRow, table: Table)

    /**
     * Stamp a freshly-assigned version number on [entity].
     *
     * Default is a no-op.
     */
    fun bumpVersion(entity: E, newVersion: Long) {}
}
