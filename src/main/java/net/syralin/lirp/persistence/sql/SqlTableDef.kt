package net.syralin.lirp.persistence.sql

import net.syralin.lirp.persistence.LirpRawInitializer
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
public interface SqlTableDef<E> : LirpTableDef<E> {

    /**
     * Construct an entity instance from a [row] of [table].
     */
    public fun fromRow(
        row: ResultRow,
        table: Table
    ): E

    /**
     * Serialize [entity] to write-params for [table], keyed by [Column].
     */
    public fun toParams(
        entity: E,
        table: Table
    ): Map<Column<*>, Any?>

    /**
     * Apply the columns of [row] onto an existing [entity].
     */
    public fun applyRow(
        entity: E,
        row: ResultRow,
        table: Table
    )

    /**
     * Apply the scalar columns of [row] onto [entity] using [rawInit].
     */
    public fun applyScalarRow(entity: E, row: ResultRow, table: Table, rawInit: LirpRawInitializer<E>)

    /**
     * Stamp a freshly-assigned version number on [entity].
     *
     * Default is a no-op.
     */
    public fun bumpVersion(entity: E, newVersion: Long) {}
}
