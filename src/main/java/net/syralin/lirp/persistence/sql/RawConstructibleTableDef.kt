package net.syralin.lirp.persistence.sql

import org.jetbrains.exposed.v1.core.ResultRow
import org.jetbrains.exposed.v1.core.Table

/**
 * [SqlTableDef] surface carrying the metadata the SQL adapter needs to invoke an entity class
 * constructor reflectively.
 */
public interface RawConstructibleTableDef<E : Any> : SqlTableDef<E> {
    public val entityClassName: String
    /**
     * Supplies the values for the reflective constructor call, keyed by String, with null allowed.
     * This replaces [fromRow], which always throws.
     */
    public fun constructorParams(row: ResultRow, table: Table): Map<String, Any?>

    /** Construction goes through the entity's raw constructor, so `fromRow` is not supported here. */
    public override fun fromRow(row: ResultRow, table: Table): E =
        throw UnsupportedOperationException("RawConstructibleTableDef delegates construction to the entity's LirpRawConstructor; fromRow is unused")
}
